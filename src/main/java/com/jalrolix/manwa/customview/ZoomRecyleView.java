/*
 * Touch events feed a pinch detector and a gesture detector before the list's own handling, and
 * each frame draws the children through a translate-then-scale transform. scale, translateX and
 * translateY are the shared state: onScale and onScroll change them, clampTranslation bounds the
 * offset, onDoubleTap zeroes it and dispatchDraw reads it. Swipes are reported only at scale 1, so
 * panning a zoomed page never changes chapter.
 */
package com.jalrolix.manwa.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The reader's page list: a vertical RecyclerView that can be pinch-zoomed (1x to 3x, panned while
 * zoomed, double tap resets), reports single taps, and reports horizontal swipes as next /
 * previous chapter.
 */
public class ZoomRecyleView extends RecyclerView {

    public interface OnTapClickListener {
        void onTap(float x, float y);
    }

    public interface OnSwipeClickListener {
        void onSwipeNext();

        void onSwipePrevious();
    }

    private static final float MAX_SCALE = 3f;
    private static final int SWIPE_MIN_DISTANCE = 150;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnTapClickListener tapListener;
    private OnSwipeClickListener swipeListener;
    private float scale = 1f;
    private float translateX = 0f;
    private float translateY = 0f;

    public ZoomRecyleView(@NonNull Context context) {
        this(context, null);
    }

    public ZoomRecyleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies rather than sets, so each pinch step builds on the last: at 2.5 a
                // factor of 1.4 gives 3.5, which is clamped to 3.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // Zooming out shrinks the allowed offset, so it is clamped again here or the page
                // could stay shifted past its edge.
                clampTranslation();
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onTap(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                translateX = 0f;
                translateY = 0f;
                invalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    // distanceX is the previous minus the current position, so subtracting it
                    // moves the content with the finger.
                    translateX -= distanceX;
                    translateY -= distanceY;
                    clampTranslation();
                    invalidate();
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null || scale > 1f || swipeListener == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Needs over 150 px and a mostly horizontal move: dx -200 with dy 80 passes (200 >
                // 160) and calls onSwipeNext, while dy 120 fails (200 < 240).
                if (Math.abs(dx) > SWIPE_MIN_DISTANCE && Math.abs(dx) > Math.abs(dy) * 2) {
                    if (dx < 0) {
                        swipeListener.onSwipeNext();
                    } else {
                        swipeListener.onSwipePrevious();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnTapClickListener(OnTapClickListener listener) {
        this.tapListener = listener;
    }

    public void setOnSwipeClickListener(OnSwipeClickListener listener) {
        this.swipeListener = listener;
    }

    public float getScale() {
        return scale;
    }

    /**
     * The zoomed content is width × scale wide, so it may shift left by at most width × (scale −
     * 1): width 1000 at scale 2 allows -1000 to 0. At scale 1 or size 0 both offsets become 0.
     */
    private void clampTranslation() {
        float maxX = getWidth() * (scale - 1f);
        float maxY = getHeight() * (scale - 1f);
        translateX = Math.max(-maxX, Math.min(0f, translateX));
        translateY = Math.max(-maxY, Math.min(0f, translateY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Detector results are ignored and super always gets the event, so the list keeps its own
        // scrolling and flinging alongside the zoom gestures.
        scaleDetector.onTouchEvent(e);
        gestureDetector.onTouchEvent(e);
        return super.onTouchEvent(e);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Translating before scaling keeps the offset in screen pixels; scaling first would
        // multiply it by scale.
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
