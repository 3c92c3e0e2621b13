/*
 * Wraps an arbitrary drawable. The size estimate assumes 4 bytes per pixel, and recycle does
 * nothing.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import resource.Resource;

/** Wraps any {@link Drawable} given in its constructor as a resource. */
final class GenericDrawableResource extends DrawableResource<Drawable> {

  private GenericDrawableResource(Drawable drawable) {
    super(drawable);
  }

  static Resource<Drawable> wrap(Drawable drawable) {
    return drawable == null ? null : new GenericDrawableResource(drawable);
  }

  @Override
  public Class<Drawable> getResourceClass() {
    // This reports the runtime class of the wrapped drawable, not Drawable itself.
    return (Class<Drawable>) drawable.getClass();
  }

  @Override
  public int getSize() {
    // Math.max keeps the size at least 1. For example, a width of 10 and an intrinsic height of -1
    // gives -40, which is raised to 1.
    return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
  }

  @Override
  public void recycle() {
    // Do nothing
  }
}
