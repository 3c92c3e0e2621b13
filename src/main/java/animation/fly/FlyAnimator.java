/*
 * Flies count copies of one image across a container view, each from one screen edge to another.
 * For each copy, start resolves the configured edges: RANDOM picks a side per copy, and a random
 * end side is kept different from the start side. It then moves both points outward by the
 * bitmap's size, attaches the bitmap at the start point through a FlyBuilder and runs a
 * TranslateAnimation over the gap between the points. The chained setters must be called before
 * start, because start reads the fields for every copy. The outside listener hears only the first
 * copy's start and the end of the copy with the last index.
 */
package animation.fly;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class FlyAnimator {
    private int imageRes;
    private Animation.AnimationListener listener;
    private int count;
    private Edge fromEdge;
    private Edge toEdge;
    /**
     * -1 means no fixed duration, so start picks a random one per copy.
     */
    private int duration = -1;
    private float scale;

    {
        fromEdge = Edge.RANDOM;
        toEdge = Edge.RANDOM;
        count = 1;
        scale = 1;
    }

    public void start(Activity context, ViewGroup container) {
        EdgePositions edgePositions = new EdgePositions();
        // A count of zero or less starts nothing.
        if (count > 0) {
            for (int i = 0; i < count; i++) {

                Edge fromEdge = this.fromEdge != Edge.RANDOM ? this.fromEdge : edgePositions.randomEdge();
                Edge toEdge = this.toEdge != Edge.RANDOM ? this.toEdge : edgePositions.randomEdgeExcept(fromEdge);
                // Effectively final copy of i so the listener below can tell which copy it belongs
                // to.
                int index = i;

                int[] fromPosition = edgePositions.positionFor(context, fromEdge);
                int[] toPosition = edgePositions.positionFor(context, toEdge);

                // The resource is decoded and scaled again for every copy. Scaling truncates: at
                // scale 0.5 a 201x100 image becomes 100x50, and a scale small enough to give a
                // zero side makes createScaledBitmap throw.
                Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(), imageRes);
                Bitmap bmp = Bitmap.createScaledBitmap(originalBitmap, (int) (originalBitmap.getWidth() * scale), (int) (originalBitmap.getHeight() * scale), false);


                // Moves the start point away from the screen by the bitmap's height or width; for
                // example, a LEFT start at (0, 300) with a 100-px-wide bitmap becomes (-100, 300).
                switch (fromEdge) {
                    case TOP:
                        fromPosition[1] -= bmp.getHeight();
                        break;
                    case LEFT:
                        fromPosition[0] -= bmp.getWidth();
                        break;
                    case BOTTOM:
                        fromPosition[1] += bmp.getHeight();
                        break;
                    case RIGHT:
                        fromPosition[0] += bmp.getWidth();
                        break;
                    default:
                        break;
                }

                // Same outward shift for the end point, so the image leaves past the far edge as
                // well.
                switch (toEdge) {
                    case TOP:
                        toPosition[1] -= bmp.getHeight();
                        break;
                    case LEFT:
                        toPosition[0] -= bmp.getWidth();
                        break;
                    case BOTTOM:
                        toPosition[1] += bmp.getHeight();
                        break;
                    case RIGHT:
                        toPosition[0] += bmp.getWidth();
                        break;
                    default:
                        break;
                }

                FlyBuilder flyBuilder = new FlyBuilder();

                // The bitmap is attached at fromPosition, and the TranslateAnimation below moves
                // it relative to that point.
                flyBuilder.with(context).setScale(scale).setContainer(container).setBitmap(bmp, fromPosition).attach();

                // Create and add TranslateAnimation
                int deltaX = toPosition[0] - fromPosition[0];
                // Example: from (-100, 300) to (1100, 750) gives deltaX 1200 and deltaY 450.
                int deltaY = toPosition[1] - fromPosition[1];
                // debug messages, built but never output
                new StringBuilder().append("play: ").append(toPosition[0]).append(" ").append(fromPosition[0]);
                new StringBuilder().append("play: ").append(toPosition[1]).append(" ").append(fromPosition[1]);
                int tempDuration = this.duration;
                // randomInRange(1500, 2500) gives 1500 to 2499 ms, so copies usually differ in
                // speed.
                if (tempDuration == -1)
                    tempDuration = RandomUtil.randomInRange(1500, 2500);
                new StringBuilder().append("play11: ").append(tempDuration);
                TranslateAnimation animation = new TranslateAnimation(0, deltaX, 0, deltaY);
                //TranslateAnimation(float from X Delta,float to X Delta,float from Y Delta,float to Y Delta)
                animation.setDuration(tempDuration);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Only the first copy passes its start to the outside listener.
                        if (index == 0) {
                            if (listener != null)
                                listener.onAnimationStart(animation);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Each copy removes its own view through the FlyBuilder captured for this
                        // loop pass.
                        flyBuilder.detach();
                        // Only the copy with the last index reports the end, and because durations
                        // are random it may not be the last copy to finish. count is read at the
                        // moment the animation ends.
                        if (index == count - 1)
                            if (listener != null)
                                listener.onAnimationEnd(animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                flyBuilder.startAnimation(animation);

            }
        }

    }

    public FlyAnimator setAnimationListener(Animation.AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sets the loop bound for start, and each end callback also reads it.
     */
    public FlyAnimator setCount(int count) {
        this.count = count;
        return this;
    }

    public FlyAnimator setToEdge(Edge toEdge) {
        this.toEdge = toEdge;
        return this;
    }

    public FlyAnimator setImageResource(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public FlyAnimator setFromEdge(Edge fromEdge) {
        this.fromEdge = fromEdge;
        return this;
    }

    public FlyAnimator setScale(float scale) {
        this.scale = scale;
        return this;
    }

}
