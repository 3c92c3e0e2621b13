package com.vn.fa.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fa.loader.widget.FAImageView;

/**
 * Cover image of the comic, notification and banner rows: the app's FAImageView under the name
 * those rows and their layouts use.
 */
public class AutoResizeImageView extends FAImageView {

    public AutoResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
