package com.jalrolix.manwa.model;

import com.jalrolix.manwa.viewHolder.ColorPaintViewHolder;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

/**
 * One colour of the painting palette: its position, its code ("#RRGGBB", from R.array.color_paint)
 * and whether it is the selected colour.
 */
public class ColorPaint implements ViewBinderProvider {
    private final int id;
    private final String code;
    private boolean isCheck;

    public ColorPaint(int id, String code, boolean isCheck) {
        this.id = id;
        this.code = code;
        this.isCheck = isCheck;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public ViewBinder getViewBinder() {
        return new ColorPaintViewHolder(this);
    }
}
