/*
 * Renders one Comic as a release-schedule row and routes taps on it. createItemHolder wraps the
 * inflated item_comic_schedule layout, and bind fills that holder with the cover, chapter text,
 * label badge and spacer. bind then installs a click listener that either shows a release toast
 * or, after a debounce and a login check, opens the chapter. The wrapper keeps the last bound
 * holder and the last accepted tap time, and the listener reads that holder field when the tap
 * happens.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.model.Comic;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.comic.helper.ComicHelper;

import app.util.AnalyticsTracker;
import app.util.AppUtils3;

public class ComicScheduleViewHolder extends BaseViewHolder<Comic> {

    private ComicScheduleItemHolder itemHolder;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap. Only the branch for a non-zero
     * chapter id reads or updates it.
     */
    private long lastClickTime = 0;

    public ComicScheduleViewHolder(Comic data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comic_schedule;
    }

    @Override
    public SimpleViewHolder createItemHolder(View itemView) {
        return new ComicScheduleItemHolder(itemView);
    }

    @Override
    public void bind(SimpleViewHolder holder, int position) {
        itemHolder = (ComicScheduleItemHolder) holder;
        if (data == null || itemHolder == null) {
            return;
        }

        itemHolder.ivThumb.setPlaceholderImage2(R.drawable.bg_default_notification)
                .setFailureImage2(R.drawable.bg_default_notification)
                .loadImage(data.getThumb());
        itemHolder.tvNameChap.setText(data.getChapter());

        // Only the labels "new" and "end" show a badge, compared ignoring case, so "NEW" gets
        // ic_label_new. Any other non-blank text and a blank label both hide the badge.
        if (!AppUtils3.isBlank(data.getLabel())) {
            itemHolder.ivLabel.setVisibility(View.VISIBLE);
            if ("new".equalsIgnoreCase(data.getLabel())) {
                itemHolder.ivLabel.setImageResource(R.drawable.ic_label_new);
            } else if ("end".equalsIgnoreCase(data.getLabel())) {
                itemHolder.ivLabel.setImageResource(R.drawable.ic_label_end);
            } else {
                itemHolder.ivLabel.setVisibility(View.GONE);
            }
        } else {
            itemHolder.ivLabel.setVisibility(View.GONE);
        }

        // The spacer shows only above the row at position 0. It is set on every bind so a recycled
        // view does not keep the previous state.
        if (position == 0) {
            itemHolder.viewSpace.setVisibility(View.VISIBLE);
        } else {
            itemHolder.viewSpace.setVisibility(View.GONE);
        }

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chapter id of 0 takes the toast path. The toast appears only when both the
                // release date and the chapter text are non-blank; otherwise the tap does nothing.
                if (data.getChapter_id() == 0) {
                    if (!AppUtils3.isBlank(data.getDate_of_month()) && !AppUtils3.isBlank(data.getChapter())) {
                        Toast.makeText(itemHolder.getContext(), data.getChapter() + " của truyện sẽ được phát hành vào ngày " + data.getDate_of_month() + ". Mời bạn đón đọc", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Ignore repeated taps within 3 seconds
                    if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                        // Rejected taps leave lastClickTime unchanged. With taps at 10000, 11500
                        // and 13000 ms, the second is dropped (1500 < 3000) and the third passes
                        // (3000 is not below 3000).
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    // The row's context must be a BaseActivity, or these casts throw
                    // ClassCastException.
                    if (((BaseActivity) itemHolder.getContext()).isLoggedIn()) {
                        AnalyticsTracker.getInstance(itemHolder.getContext()).sendEvent("Sách của bạn", "Click Action", "Chọn sách");
                        // getContent_type must be non-null here. Items of other types still send
                        // the analytics event but open nothing.
                        if (data.getContent_type().equalsIgnoreCase("comic")) {
                            // Copies book_id into id before the chapter and book ids are passed as
                            // strings to openComicFromNotification.
                            data.setId(data.getBook_id());
                            ComicHelper.openComicFromNotification(itemHolder.getContext(), String.valueOf(data.getChapter_id()), String.valueOf(data.getBook_id()));
                        }
                    } else {
                        ((BaseActivity) itemHolder.getContext()).setLoginCallback(new BaseActivity.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                data.setId(data.getBook_id());
                                ComicHelper.openComicFromNotification(itemHolder.getContext(), String.valueOf(data.getChapter_id()), String.valueOf(data.getBook_id()));
                            }

                            @Override
                            public void onLoginCancel() {
                            }
                        });
                        ((BaseActivity) itemHolder.getContext()).showLogin();
                    }
                }

            }
        });
    }

    public class ComicScheduleItemHolder extends BaseItemHolder {
        @BindView(R.id.iv_thumb)
        FAImageView ivThumb;
        @BindView(R.id.iv_label)
        ImageView ivLabel;
        @BindView(R.id.layout_image)
        CardView layoutImage;
        @BindView(R.id.tv_name_chap)
        TextView tvNameChap;
        @BindView(R.id.view_space)
        View viewSpace;

        public ComicScheduleItemHolder(View view) {
            super(view);
        }
    }
}
