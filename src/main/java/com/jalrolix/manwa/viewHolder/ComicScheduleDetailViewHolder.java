/*
 * Shows one comic from a release schedule with its cover, title, label badge, view and like counts
 * and newest chapter, and reacts to taps. bindViewHolder fills the views from the Comic data and
 * installs two listeners. The info icon opens a comic info dialog, and the card itself either
 * announces an unreleased chapter or opens the chapter. Opening is debounced per item for 3
 * seconds and needs a signed-in user; a signed-out user is sent to the login screen with a
 * callback that opens the chapter after a successful login.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import app.comic.helper.ComicHelper;
import app.util.AppUtils3;
import app.util.AnalyticsTracker;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.model.Comic;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

public class ComicScheduleDetailViewHolder extends BaseViewHolder<Comic> {
    /**
     * Replaced on every bind; both listeners read it at tap time.
     */
    private ComicDetailScheduleItemHolder itemHolder;  //viewHolder
    /**
     * elapsedRealtime of the last accepted open tap; taps on an unreleased chapter neither check
     * nor update it.
     */
    private long lastClickTime = 0;

    public ComicScheduleDetailViewHolder(Comic comic) {
        super(comic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_detail_schedule;
    }

    @Override
    public SimpleViewHolder createItemHolder(View view) {
        return new ComicDetailScheduleItemHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder h, int pos) {
        itemHolder = (ComicDetailScheduleItemHolder) h;
        if (data != null && itemHolder != null) {
            itemHolder.ivThumb
                    .setPlaceholderImage2(R.drawable.bg_default_notification)
                    .setFailureImage2(R.drawable.bg_default_notification)
                    .loadImage(data.getThumb());
            itemHolder.tvName.setText(data.getTitle());
            // A blank label hides the badge. A non-blank one shows the new or end icon, matched
            // ignoring case, and any other label hides it too; for example END shows the end icon,
            // while hot is hidden.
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
            itemHolder.tvNumberView.setText(AppUtils3.formatThousands(data.getView()));
            itemHolder.tvNumberLike.setText(AppUtils3.formatThousands(data.getLike()));
            // Only the chapter value sits inside the font tag, so the prefix keeps the view's own
            // text color.
            itemHolder.tvChapterNew.setText(Html.fromHtml("Chap mới: " + "<font color='#231f20'>" + data.getChapter() + "</font>"));

            itemHolder.ivInfoComic.setOnClickListener(v -> {
                ComicHelper.showComicInfoDialog(itemHolder.getContext(), data);
            });

            itemHolder.itemView.setOnClickListener(v -> {
                // chapter not released yet: tell the user when it will be
                if (data.getChapter_id() == 0) {
                    // The message needs both the release day and the chapter name; if either is
                    // blank, the tap does nothing.
                    if (!AppUtils3.isBlank(data.getDate_of_month()) && !AppUtils3.isBlank(data.getChapter())) {
                        Toast.makeText(itemHolder.getContext(), data.getChapter() + " của truyện sẽ được phát hành vào ngày " + data.getDate_of_month() + ". Mời bạn đón đọc", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // ignore repeated taps within 3 seconds
                    if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();

                    if (((BaseActivity) itemHolder.getContext()).isLoggedIn()) {
                        AnalyticsTracker.getInstance(itemHolder.getContext()).sendEvent("Sách của bạn", "Click Action", "Chọn sách");
                        // Signed-in users open only the comic content type, after setting the
                        // item's id to its book id. That change stays on the Comic object, which
                        // later binds and taps also see, and the chapter and book ids are passed
                        // as strings.
                        if (data.getContent_type().equalsIgnoreCase("comic")) {
                            data.setId(data.getBook_id());
                            ComicHelper.openComicFromNotification(itemHolder.getContext(),
                                    String.valueOf(data.getChapter_id()),
                                    String.valueOf(data.getBook_id()));
                        }
                    } else {
                        ((BaseActivity) itemHolder.getContext()).requireLogin(new BaseActivity.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                // After login the chapter opens without the content-type check or
                                // the analytics event used on the signed-in path.
                                data.setId(data.getBook_id());
                                ComicHelper.openComicFromNotification(itemHolder.getContext(),
                                        String.valueOf(data.getChapter_id()),
                                        String.valueOf(data.getBook_id()));
                            }

                            @Override
                            public void onLoginFailed() {

                            }
                        });
                        ((BaseActivity) itemHolder.getContext()).showLoginScreen();
                    }
                }
            });
        }
    }

    public class ComicDetailScheduleItemHolder extends BaseItemHolder {
        @BindView(R.id.iv_thumb)
        FAImageView ivThumb;

        @BindView(R.id.iv_label)
        ImageView ivLabel;

        @BindView(R.id.layout_image)
        CardView layoutImage;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_number_view)
        TextView tvNumberView;

        @BindView(R.id.tv_number_like)
        TextView tvNumberLike;

        @BindView(R.id.iv_info_comic)
        ImageView ivInfoComic;

        @BindView(R.id.tv_chapter_new)
        TextView tvChapterNew;

        @BindView(R.id.layout_info)
        LinearLayout layoutInfo;

        /**
         * The schedule holder needs no setup beyond the base holder.
         */
        public ComicDetailScheduleItemHolder(View v) {
            super(v);
        }
    }
}
