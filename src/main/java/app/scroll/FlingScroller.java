/*
 * Adapts an Android OverScroller to the ScrollerBase interface, passing fling, forced finish,
 * position and finished-state calls straight through to one scroller built from the given context.
 * Subclasses reach that scroller through the protected field.
 */
package app.scroll;

import android.content.Context;
import android.widget.OverScroller;

public class FlingScroller extends ScrollerBase
{

    protected final OverScroller scroller;
    private boolean flingPending = false;

    public FlingScroller(Context context)
    {
        scroller = new OverScroller(context);
    }

    @Override
    public void fling(int startX, int startY, int velX, int velY, int minX,
                      int maxX, int minY, int maxY, int overScrollX, int overScrollY)
    {
        scroller.fling(startX, startY, velX, velY, minX, maxX, minY, maxY,
                overScrollX, overScrollY);
    }

    @Override
    public void forceFinish(boolean finished)
    {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrentX()
    {
        // OverScroller changes its current position only when computeScrollOffset advances it, so
        // this value stays put until something else steps the scroller.
        return scroller.getCurrX();

    }

    @Override
    public int getCurrentY()
    {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished()
    {
        return scroller.isFinished();
    }
}
