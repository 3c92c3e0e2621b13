package com.jalrolix.manwa.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Backdrop view of the book-download layout, drawn over the cover behind it. Only its view type is
 * used (the layout bindings hold it); it draws the background the layout gives it.
 */
public class RealtimeBlurView extends View {
    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
