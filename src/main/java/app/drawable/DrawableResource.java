/*
 * A base resource that holds a non-null drawable. get returns a fresh copy from the ConstantState
 * when one exists, so callers don't share one mutable drawable; otherwise it returns the held
 * instance. initialize prepares bitmap-backed drawables before they are drawn.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import drawables.BitmapProvidingDrawable;
import resource.Initializable;
import resource.Resource;
import util.Preconditions;

/**
 * 将 Drawable 封装为 {@link Resource}的抽象类。
 *
 * @param <T> The type of {@link Drawable} being wrapped by this implementation of {@link
 *            Resource}.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    protected final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @Override
    public final T get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            return (T) constantState.newDrawable();
        }
    }

    @Override
    public void initialize() {
        // prepareToDraw runs only on the underlying bitmap of a BitmapDrawable or
        // BitmapProvidingDrawable; other drawables are left untouched.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof BitmapProvidingDrawable) {
            ((BitmapProvidingDrawable) drawable).getBitmap().prepareToDraw();
        }
    }
}
