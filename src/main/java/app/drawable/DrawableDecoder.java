/*
 * Accepts every Drawable and wraps it unchanged in a GenericDrawableResource. Width, height and
 * options are ignored, and a null source yields a null resource.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import decode.Options;
import decode.ResourceDecoder;
import resource.Resource;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {

  @Override
  public boolean handles(Drawable source, Options options) {
    return true;
  }

  @Override
  public Resource<Drawable> decode(Drawable source, int width, int height, Options options) {
    return GenericDrawableResource.wrap(source);
  }
}
