/*
 * Shows one gallery picture row and turns a tap on its like icon into an EventBus event.
 * createItemHolder wraps a row view in RoomPictureItemViewHolder, which looks up its four child
 * views once. bindViewHolder then fills them from data and sets a fresh click listener on each
 * bind.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.RoomPictureItem;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.object.NotifyEvent;

import org.greenrobot.eventbus.EventBus;

import recycler.holder.BaseItemHolder;
import recycler.holder.BaseViewHolder;

import recycler.binder.SimpleViewHolder;

/**
 * One painting of the gallery: the picture, its author and like count, and a like button that
 * posts SELECTED_LIKE_PICTURE with the row's position for the gallery screen to send.
 */
public class RoomPictureViewHolder extends BaseViewHolder<RoomPictureItem> {

    /**
     * Points to the holder of the most recent bind; a later bind replaces it, so listeners must
     * not read it afterwards.
     */
    private RoomPictureItemViewHolder itemHolder;

    public RoomPictureViewHolder(RoomPictureItem data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_room_picture;
    }

    @Override
    public SimpleViewHolder createItemHolder(View itemView) {
        return new RoomPictureItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        // The cast holds because createItemHolder returns only RoomPictureItemViewHolder.
        itemHolder = (RoomPictureItemViewHolder) holder;

        // With no data, the views keep whatever an earlier bind put in them.
        if (data == null || itemHolder == null)
            return;
        itemHolder.imgPaint.setPlaceholderImage2(R.drawable.bg_default_notification)
                .setFailureImage2(R.drawable.bg_default_notification).loadImage(data.getImageUrl());
        itemHolder.txtUserName.setText(data.getUserName());
        itemHolder.txtLikeCount.setText(String.valueOf(data.getLikeCount()));
        // The listener uses this captured holder and asks for its adapter position at click time.
        // That way the event names the row's current place even after inserts or removals have
        // shifted it away from position.
        final RoomPictureItemViewHolder boundHolder = itemHolder;
        itemHolder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.SELECTED_LIKE_PICTURE, boundHolder.getAdapterPosition()));
            }
        });
    }

    public class RoomPictureItemViewHolder extends BaseItemHolder {
        FAImageView imgPaint;
        TextView txtUserName;
        TextView txtLikeCount;
        ImageView imgLike;

        public RoomPictureItemViewHolder(View itemView) {
            super(itemView);
            imgPaint = itemView.findViewById(R.id.imgPaint);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtLikeCount = itemView.findViewById(R.id.txtLikeCount);
            imgLike = itemView.findViewById(R.id.imgLike);
        }
    }
}
