/*
 * Shows one page image of a chapter. On a page flagged to show the next chapter, it runs a
 * countdown from 5 to 0, one tick per second. Each tick updates the countdown text; at 0 the panel
 * hides and a SHOW_POPUP_SPOIL event is posted on the default EventBus. Ticks run through Handler
 * posts. The tickPending flag keeps one tick queued at a time, and the holder's boundItem stops
 * ticks for an item the holder no longer shows.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.ImageLink;
import com.jalrolix.manwa.object.NotifyEvent;

import org.greenrobot.eventbus.EventBus;

import recycler.holder.BaseItemHolder;
import recycler.holder.BaseViewHolder;

import recycler.binder.SimpleViewHolder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LinkImageViewHolder extends BaseViewHolder<ImageLink> {

    private LinkImageItemViewHolder itemHolder;
    /**
     * Seconds left. It drops to -1 after the event fires, which stops further ticks. It is never
     * reset, so a page that is bound again resumes its count or stays finished.
     */
    int countdown = 5;

    /**
     * True while a tick is queued; it keeps repeated binds from stacking several ticks.
     */
    private boolean tickPending;

    public LinkImageViewHolder(ImageLink data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_page_image;
    }

    @Override
    public SimpleViewHolder createItemHolder(View itemView) {
        return new LinkImageItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        itemHolder = (LinkImageItemViewHolder) holder;
        // boundItem is set before the null check and marks this item as the holder's current one,
        // so pending ticks of earlier items return early.
        if (itemHolder != null) itemHolder.boundItem = this;

        if (data == null || itemHolder == null)
            return;

        // Without image bytes, the default background is shown directly instead of loading
        // anything.
        if (data.getByteImage() != null) {
            Glide.with(itemHolder.getContext()).asBitmap()
                    .load(data.getByteImage()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .thumbnail(0.1F).placeholder(R.drawable.bg_book_default).into(itemHolder.ivPage);
        } else {
            itemHolder.ivPage.setImageResource(R.drawable.bg_book_default);
        }

        if (data.isShowNextChapter()) {
            itemHolder.txtNextChapter.setText(data.getTextNextChapter());
            // Adds nothing if a tick is already queued or the countdown has finished.
            scheduleTick();
        } else {
            itemHolder.lnlNextChapter.setVisibility(View.GONE);
        }
    }

    private void tickCountdown() {
        // Cleared first so that, even when this tick bails out, a later bind can queue a new one.
        tickPending = false;
        // The holder now shows another item, so this stale tick neither touches the views nor
        // queues another.
        if (itemHolder.boundItem != this) {
            return;
        }
        if (countdown >= 0) {
            itemHolder.lnlNextChapter.setVisibility(View.VISIBLE);
            // For example, countdown 5 shows "05". At 0 it shows "00", hides the panel and fires
            // the event. countdown then becomes -1, and the scheduleTick call below does nothing.
            itemHolder.txtCountDown.setText("0" + String.valueOf(countdown));
            if (countdown == 0) {
                itemHolder.lnlNextChapter.setVisibility(View.GONE);
                EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.SHOW_POPUP_SPOIL));
            }
            countdown--;
            scheduleTick();
        } else {
            itemHolder.lnlNextChapter.setVisibility(View.GONE);
        }
    }

    /**
     * Posts to the calling thread's looper. Does nothing once countdown is negative or while a
     * tick is already pending.
     */
    public void scheduleTick() {
        if (countdown >= 0 && !tickPending) {
            tickPending = true;
            new Handler().postDelayed(() -> tickCountdown()
            , 1000);
        }
    }

    public class LinkImageItemViewHolder extends BaseItemHolder {

        @BindView(R.id.iv_page)
        ImageView ivPage;
        @BindView(R.id.lnlNextChapter)
        LinearLayout lnlNextChapter;
        @BindView(R.id.txtCountDown)
        TextView txtCountDown;
        @BindView(R.id.txtNextChapter)
        TextView txtNextChapter;

        /**
         * The item most recently bound to this holder; tickCountdown compares it with itself.
         */
        LinkImageViewHolder boundItem;

        public LinkImageItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
