package com.jalrolix.manwa.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Loading indicator of the book-download layout. Only its view type is used (the layout bindings
 * hold it); it behaves as the ProgressBar it extends, tinted by the layout's attributes.
 */
public class TintedProgressBar extends ProgressBar {
    public TintedProgressBar(Context context) {
        super(context);
    }

    public TintedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
