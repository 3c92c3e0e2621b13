/*
 * Draws a Picasso image into a bitmap of the same size through a shader and keeps only a rounded
 * rectangle inset by margin on each side; the rest stays transparent.
 */
package transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that draws the image with rounded corners, inset by margin pixels.
 */
public class RoundedCornersTransformation implements Transformation {
    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // With a 100x80 source, margin 4 and radius 8, the kept area runs from (4,4) to (96,76)
        // with 8-pixel corner radii. The image is not scaled, so the margin cuts off its edge
        // pixels.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        // output is freshly created, so it differs from source, and the check keeps recycle away
        // from the returned bitmap.
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        // Both parameters are part of the key, so Picasso caches each radius and margin pairing
        // separately.
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ")";
    }
}
