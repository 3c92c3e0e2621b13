// Stand-in for the colouring view of the app's PhotoView fork (uk.co.senab.photoview, no published
// artifact): an ImageView holding a mutable copy of a line drawing; a tap flood-fills the touched
// area with the current colour. Fills can be undone (bmstackundo keeps the bitmaps before each fill).
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayDeque;
import java.util.Stack;

public class ColourImageView extends ImageView {

    /** Told after each fill. */
    public interface OnFillListener {
        void onFill();
    }

    /** Told the sizes of the undo and redo stacks after they change. */
    public interface OnRedoUndoListener {
        void onRedoUndo(int undoSize, int redoSize);
    }

    /** Bitmaps as they were before each fill, newest last. */
    public Stack<Bitmap> bmstackundo = new Stack<>();
    /** Bitmaps undone, newest last. */
    public Stack<Bitmap> bmstackredo = new Stack<>();

    private Bitmap mBitmap;
    private int color = Color.RED;
    private OnFillListener onFillListener;
    private OnRedoUndoListener onRedoUndoListener;

    public ColourImageView(Context context) {
        super(context);
    }

    public ColourImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColourImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    /** Shows a mutable copy of the bitmap, which fills then paint on. */
    public void setImageBT(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        mBitmap = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        super.setImageBitmap(mBitmap);
    }

    public void setOnFillListener(OnFillListener listener) {
        this.onFillListener = listener;
    }

    public void setOnRedoUndoListener(OnRedoUndoListener listener) {
        this.onRedoUndoListener = listener;
    }

    /** Goes back to the bitmap before the last fill. */
    public void undo() {
        if (bmstackundo.isEmpty() || mBitmap == null) {
            return;
        }
        bmstackredo.push(mBitmap);
        mBitmap = bmstackundo.pop();
        super.setImageBitmap(mBitmap);
        notifyStacks();
    }

    /** Forgets the fills (before a fresh picture is loaded). */
    public void reset() {
        bmstackundo.clear();
        bmstackredo.clear();
        notifyStacks();
    }

    /** Frees the bitmaps when the screen closes. */
    public void recycle() {
        bmstackundo.clear();
        bmstackredo.clear();
        mBitmap = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mBitmap != null) {
            float[] point = {event.getX(), event.getY()};
            Matrix inverse = new Matrix();
            getImageMatrix().invert(inverse);
            inverse.postTranslate(-getPaddingLeft(), -getPaddingTop());
            inverse.mapPoints(point);
            fill((int) point[0], (int) point[1]);
            performClick();
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Flood-fills the area of similar colour around (x, y); dark outline pixels stop the fill. */
    public void fill(int x, int y) {
        Bitmap bitmap = mBitmap;
        if (bitmap == null || x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            return;
        }
        int target = bitmap.getPixel(x, y);
        if (target == color || isOutline(target)) {
            return;
        }
        bmstackundo.push(bitmap.copy(bitmap.getConfig(), true));
        bmstackredo.clear();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        queue.add(new int[]{x, y});
        while (!queue.isEmpty()) {
            int[] p = queue.poll();
            int west = p[0];
            int east = p[0];
            int row = p[1] * width;
            while (west > 0 && similar(pixels[row + west - 1], target)) west--;
            while (east < width - 1 && similar(pixels[row + east + 1], target)) east++;
            for (int i = west; i <= east; i++) {
                if (!similar(pixels[row + i], target)) continue;
                pixels[row + i] = color;
                if (p[1] > 0 && similar(pixels[row - width + i], target)) queue.add(new int[]{i, p[1] - 1});
                if (p[1] < height - 1 && similar(pixels[row + width + i], target)) queue.add(new int[]{i, p[1] + 1});
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        invalidate();
        if (onFillListener != null) {
            onFillListener.onFill();
        }
        notifyStacks();
    }

    private boolean similar(int pixel, int target) {
        if (pixel == color) {
            return false;
        }
        return Math.abs(Color.red(pixel) - Color.red(target)) < 40
                && Math.abs(Color.green(pixel) - Color.green(target)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(target)) < 40
                && Math.abs(Color.alpha(pixel) - Color.alpha(target)) < 40;
    }

    private static boolean isOutline(int pixel) {
        return Color.alpha(pixel) > 128 && Color.red(pixel) < 60 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    private void notifyStacks() {
        if (onRedoUndoListener != null) {
            onRedoUndoListener.onRedoUndo(bmstackundo.size(), bmstackredo.size());
        }
    }
}
