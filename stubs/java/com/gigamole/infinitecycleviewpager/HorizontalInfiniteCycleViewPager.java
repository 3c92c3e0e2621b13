// Stand-in for InfiniteCycleViewPager (com.github.devlight.infinitecycleviewpager), which is not
// served here: a plain horizontal ViewPager whose pages do not wrap around, so the real item is
// the current item.
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class HorizontalInfiniteCycleViewPager extends ViewPager {

    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Position of the shown page in the adapter's own data.
     */
    public int getRealItem() {
        return getCurrentItem();
    }
}
