/*
 * Adds computeScrollOffset, which advances the shared OverScroller so the inherited position
 * getters change.
 */
package app.scroll;

import android.content.Context;

public class OffsetScroller extends FlingScroller
{

    public OffsetScroller(Context context)
    {
        super(context);
    }

    @Override
    public boolean computeScrollOffset()
    {
        return scroller.computeScrollOffset();
    }
}
