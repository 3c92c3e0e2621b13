package animation.fly;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One flying item: an ImageView holding the bitmap, placed in the container at a start position,
 * animated, then removed.
 */
public class FlyBuilder {
    private Activity context;
    private float scale = 1;
    private ViewGroup container;
    private Bitmap bitmap;
    private int[] position = new int[]{0, 0};
    private ImageView view;

    public FlyBuilder with(Activity context) {
        this.context = context;
        return this;
    }

    public FlyBuilder setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public FlyBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public FlyBuilder setBitmap(Bitmap bitmap, int[] position) {
        this.bitmap = bitmap;
        this.position = position;
        return this;
    }

    public float getScale() {
        return scale;
    }

    /** Adds the item to the container with its top-left corner at the start position. */
    public FlyBuilder attach() {
        view = new ImageView(context);
        view.setImageBitmap(bitmap);
        view.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        view.setX(position[0]);
        view.setY(position[1]);
        container.addView(view);
        return this;
    }

    public void startAnimation(Animation animation) {
        if (view != null) {
            view.startAnimation(animation);
        }
    }

    /** Removes the item from the container, after its animation has ended. */
    public void detach() {
        if (view != null && container != null) {
            final ImageView done = view;
            container.post(() -> container.removeView(done));
            view = null;
        }
    }
}
