/*
 * Builds its whole layout in code: a vertical LinearLayout holding a horizontal header row and a
 * RecyclerView. The getters and setters forward to the label view and the list, so callers
 * configure the list through this view.
 */
package com.jalrolix.manwa.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A home section: a header with the section label and a "see all" link, above a list. The link
 * calls the listener set by setOnClickCategoryListener.
 */
public class HomeCategoryItem extends LinearLayout {
    private final TextView labelView;
    private final TextView seeAllView;
    private final RecyclerView recyclerView;

    public HomeCategoryItem(Context context) {
        this(context, null);
    }

    public HomeCategoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        labelView = new TextView(context);
        // Width 0 with weight 1 gives the label whatever width the link leaves, which pushes the
        // link to the right end.
        header.addView(labelView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        seeAllView = new TextView(context);
        // Fixed text, not read from resources.
        seeAllView.setText("Xem tất cả");
        header.addView(seeAllView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        // The list wraps its rows' height, so the section grows with its content.
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public String getLabel() {
        return labelView.getText().toString();
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // Null until setLayoutManager is called, since the constructor sets none; the list lays
        // out no rows before that.
        return recyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnClickCategoryListener(View.OnClickListener listener) {
        // Only the link reacts to this listener, not the header; passing null removes it.
        seeAllView.setOnClickListener(listener);
    }
}
