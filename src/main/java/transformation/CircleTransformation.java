/*
 * Crops a Picasso image to a circle: it takes the largest centred square of the source and paints
 * only a disc of that square into a new bitmap, leaving the corners transparent.
 */
package transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops the image to the largest centred circle.
 */
public class CircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // These are the offsets of the centred square. For a 300x200 source, size is 200, x is 50
        // and y is 0, and an odd difference rounds down.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so that the square's top-left corner lands at the output's origin.
        matrix.setTranslate(-x, -y);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // A new bitmap is always returned, so the source is recycled, as Picasso requires when
        // transform makes a copy.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // The key is fixed because every instance transforms alike, so cached results can be
        // shared.
        return "CircleTransformation()";
    }
}
