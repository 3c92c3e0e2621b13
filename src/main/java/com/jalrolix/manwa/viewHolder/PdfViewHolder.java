package com.jalrolix.manwa.viewHolder;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.ImageLink;
import com.jalrolix.manwa.object.NotifyEvent;

import org.greenrobot.eventbus.EventBus;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

/**
 * Row for one page image. When the item marks the end of a chapter, it also shows a next-chapter
 * banner with a five-second countdown.
 */
public class PdfViewHolder extends BaseViewHolder<ImageLink> {
    public PdfViewHolder(ImageLink item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pdf;
    }

    @Override
    public SimpleViewHolder createViewHolder(View convertView) {
        return new PdfItemViewHolder(convertView);
    }


    @Override
    public void bindViewHolder(SimpleViewHolder vh, int position) {
        // The holder is stored before the null check; countdown ticks update it only while it
        // still shows this item.
        itemHolder = ((PdfItemViewHolder) vh);
        if (itemHolder != null) itemHolder.boundItem = this;
        if (null == item || null == itemHolder) {
            return;
        }
        // With no local bitmap, the default book background is set so a recycled row does not keep
        // the previous page.
        if (item.getLinkImageLocal() != null) {
            itemHolder.ivPage.setImageBitmap(item.getLinkImageLocal());
        }else itemHolder.ivPage.setImageResource(R.drawable.bg_book_default);

        if (item.isShowNextChapter()) {
            itemHolder.txtNextChapter.setText(item.getTextNextChapter());
            scheduleCountdown();
        } else itemHolder.lnlNextChapter.setVisibility(View.GONE);
    }

    /**
     * Seconds left. Ticks run from 5 down to 0, six ticks one second apart, and scheduling stops
     * once this goes negative.
     */
    int countdown = 5;

    /**
     * Posts one tick after a second on a Handler for the calling thread's looper. Nothing is
     * posted once countdown is below zero or while a tick is already pending.
     */
    public void scheduleCountdown() {
        if (countdown >= 0 && !tickPending) {
            tickPending = true;
            new Handler().postDelayed(this::tickCountdown, 1000);
        }
    }

    // Shows the remaining seconds; at zero hides the banner and asks for the spoil popup.
    private void tickCountdown() {
        tickPending = false;
        if (itemHolder.boundItem != this) {
            return;
        }
        if (countdown >= 0) {
            itemHolder.lnlNextChapter.setVisibility(View.VISIBLE);
            // The "0" prefix gives two digits: 5 shows "05" and 0 shows "00".
            itemHolder.txtCountDown.setText("0" + countdown);
            if (countdown == 0) {
                itemHolder.lnlNextChapter.setVisibility(View.GONE);
                EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.SHOW_POPUP_SPOIL));
            }
            // The decrement comes after the zero check, so the popup event is posted exactly once,
            // on the tick showing "00".
            countdown--;
            scheduleCountdown();
        } else {
            itemHolder.lnlNextChapter.setVisibility(View.GONE);
        }
    }

    private PdfItemViewHolder itemHolder;

    private boolean tickPending;

    public class PdfItemViewHolder extends BaseItemHolder {
        @BindView(R.id.lnlNextChapter)
        LinearLayout lnlNextChapter;
        @BindView(R.id.iv_page)
        ImageView ivPage;
        @BindView(R.id.txtNextChapter)
        TextView txtNextChapter;
        @BindView(R.id.txtCountDown)
        TextView txtCountDown;

        PdfViewHolder boundItem;

        public PdfItemViewHolder(View itemView) {
            super(itemView);
        }

    }
}
