/*
 * Shows one saved picture in a list. Binding loads the item's image URL into an FAImageView, with
 * the default notification background as both placeholder and failure image. A row with no data
 * leaves the view as it was.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;

import app.model.MyPictureItem;

import butterknife.BindView;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

import recycler.holder.BaseItemHolder;
import recycler.holder.BaseViewHolder;

import recycler.binder.SimpleViewHolder;

public class MyPictureViewHolder extends BaseViewHolder<MyPictureItem> {

    private MyPictureItemViewHolder itemHolder;

    public MyPictureViewHolder(MyPictureItem data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_my_paint;
    }

    @Override
    public SimpleViewHolder createItemHolder(View itemView) {
        return new MyPictureItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        // The cast assumes the holder came from createItemHolder; a null holder passes the cast
        // and is caught by the check below.
        itemHolder = (MyPictureItemViewHolder) holder;

        if (data == null || itemHolder == null)
            return;
        // The placeholder and failure image are set before loadImage is called, so they are in
        // place for this URL's load.
        itemHolder.imgPaint.setPlaceholderImage2(R.drawable.bg_default_notification)
                .setFailureImage2(R.drawable.bg_default_notification).loadImage(data.getImageUrl());
    }

    public class MyPictureItemViewHolder extends BaseItemHolder {

        @BindView(R.id.imgPaint)
        FAImageView imgPaint;

        public MyPictureItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
