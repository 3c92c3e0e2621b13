/*
 * Provides Glide-style decoders that accept only animated images and produce AnimatedImageDrawable
 * resources. Two factories each build one shared-logic instance and wrap it in either a ByteBuffer
 * adapter or an InputStream adapter. Each adapter's handles method detects the header type through
 * the parser list, and its decode method turns the input into an ImageDecoder.Source before
 * calling decodeAnimated. Stream input is converted into a ByteBuffer before a source is created.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import decode.Options;
import decode.ResourceDecoder;
import imagedecoder.DecodeSizeListener;
import pool.ArrayPool;
import resource.Resource;
import util.BitmapUtil;
import util.IoUtils;

/** Decodes animated images (animated WebP, and animated AVIF on API 31+) with {@link ImageDecoder}. */
public final class AnimatedImageDecoder {
  /**
   * These header parsers are handed to ImageHeaderParserUtils to detect the image type; arrayPool
   * is used only by the stream check.
   */
  private final List<ImageHeaderParser> parsers;
  private final ArrayPool arrayPool;

  private AnimatedImageDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.arrayPool = arrayPool;
  }

  public static ResourceDecoder<ByteBuffer, Drawable> forByteBuffer(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
    AnimatedImageDecoder decoder = new AnimatedImageDecoder(parsers, arrayPool);
    return new ByteBufferDecoder(decoder);
  }

  public static ResourceDecoder<InputStream, Drawable> forStream(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
    AnimatedImageDecoder decoder = new AnimatedImageDecoder(parsers, arrayPool);
    return new StreamDecoder(decoder);
  }

  private static final class ByteBufferDecoder implements ResourceDecoder<ByteBuffer, Drawable> {
    private final AnimatedImageDecoder decoder;

    ByteBufferDecoder(AnimatedImageDecoder decoder) {
      this.decoder = decoder;
    }

    @Override
    public boolean handles(ByteBuffer source, Options options) throws IOException {
      return decoder.handlesBuffer(source);
    }

    @Override
    public Resource<Drawable> decode(ByteBuffer source, int width, int height, Options options)
        throws IOException {
      ImageDecoder.Source imageSource = ImageDecoder.createSource(source);
      return decoder.decodeAnimated(imageSource, width, height, options);
    }
  }

  private final static class StreamDecoder implements ResourceDecoder<InputStream, Drawable> {
    private final AnimatedImageDecoder decoder;

    StreamDecoder(AnimatedImageDecoder decoder) {
      this.decoder = decoder;
    }

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
      return decoder.handlesStream(source);
    }

    @Override
    public Resource<Drawable> decode(InputStream source, int width, int height, Options options)
        throws IOException {
      ImageDecoder.Source imageSource = ImageDecoder.createSource(IoUtils.toByteBuffer(source));
      return decoder.decodeAnimated(imageSource, width, height, options);
    }
  }

  /**
   * Plain WEBP or AVIF returns false. ANIMATED_AVIF also returns false below SDK 31, for example
   * on SDK 30, so such input is left to other decoders.
   */
  private boolean isAnimatedType(ImageHeaderParser.ImageType type) {
    return type == ImageHeaderParser.ImageType.ANIMATED_WEBP
        || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
  }

  boolean handlesStream(InputStream is) throws IOException {
    return isAnimatedType(ImageHeaderParserUtils.getType(parsers, is, arrayPool));
  }

  boolean handlesBuffer(ByteBuffer byteBuffer) throws IOException {
    return isAnimatedType(ImageHeaderParserUtils.getType(parsers, byteBuffer));
  }

  Resource<Drawable> decodeAnimated(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
    // The requested width, height and options are handed to DecodeSizeListener, which ImageDecoder
    // calls once the header has been read.
    Drawable result = ImageDecoder.decodeDrawable(source, new DecodeSizeListener(width, height, options));
    // If ImageDecoder returns a static drawable instead of an animated one, an IOException is
    // thrown rather than returning it.
    if (!(result instanceof AnimatedImageDrawable)) {
      throw new IOException("Received unexpected drawable type for animated image, failing: " + result);
    }
    return new AnimatedDrawableResource((AnimatedImageDrawable) result);
  }

  private static final class AnimatedDrawableResource implements Resource<Drawable> {
    private final AnimatedImageDrawable animatedDrawable;

    AnimatedDrawableResource(AnimatedImageDrawable animatedDrawable) {
      this.animatedDrawable = animatedDrawable;
    }

    @Override
    public Class<Drawable> getResourceClass() {
      return Drawable.class;
    }

    @Override
    public AnimatedImageDrawable get() {
      // The same drawable instance is returned on every call.
      return animatedDrawable;
    }

    @Override
    public int getSize() {
      // Memory is estimated as width × height × twice the ARGB_8888 bytes per pixel. At 4 bytes
      // per pixel, a 100×50 drawable counts 100·50·8 = 40,000 bytes.
      int totalBytesPerPixel = BitmapUtil.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
      return animatedDrawable.getIntrinsicWidth() * animatedDrawable.getIntrinsicHeight() * totalBytesPerPixel;
    }

    @Override
    public void recycle() {
      // Stopping the animation and clearing its callbacks means a recycled drawable stops
      // animating and stops notifying listeners.
      animatedDrawable.stop();
      animatedDrawable.clearAnimationCallbacks();
    }
  }
}
