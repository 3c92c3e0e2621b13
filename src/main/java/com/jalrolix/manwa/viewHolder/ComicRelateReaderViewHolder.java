/*
 * Shows one related comic as a card and turns a tap on it into opening that comic. getLayoutId and
 * createItemHolder supply the layout and its holder, and bindViewHolder fills the thumbnail, like
 * count and chapter text from the Comic data and installs a click listener. The listener logs the
 * suggestion. Then it either uses the tap to refresh the adapter when MainActivity's resume flag
 * is set, or debounces the tap, checks login and loads the comic detail, deferring to a login
 * callback when the user is signed out.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import app.comic.helper.ComicHelper;
import app.util.AppUtils3;
import app.util.AnalyticsTracker;
import app.util.DpUtils;

import analytics.Analytics;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.model.Comic;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

public class ComicRelateReaderViewHolder extends BaseViewHolder<Comic> {
    /**
     * Set on every bind; the click listener reads this field when tapped, so it uses the holder
     * from the latest bind.
     */
    private ComicRelateReaderItemHolder itemHolder;  //viewHolder
    /**
     * Time from SystemClock.elapsedRealtime of the last accepted tap on this item, used for the 3
     * second debounce; zero until a tap is accepted.
     */
    private long lastClickTime = 0;

    public ComicRelateReaderViewHolder(Comic comic) {
        super(comic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comic_relate_reader;
    }

    @Override
    public SimpleViewHolder createItemHolder(View view) {
        return new ComicRelateReaderItemHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder h, int pos) {
        itemHolder = (ComicRelateReaderItemHolder) h;
        if (data != null && itemHolder != null) {
            // Any exception thrown while filling the views is caught here, which skips the
            // remaining view updates but still lets the click listener below be attached.
            try {
                itemHolder.ivThumb
                        .setPlaceholderImage2(R.drawable.bg_default_notification)
                        .setFailureImage2(R.drawable.bg_default_notification)
                        .loadImage(data.getThumb());
                itemHolder.tvSubcribe.setText(AppUtils3.formatThousands(data.getLike()));
                itemHolder.ivLabelComic.setVisibility(View.GONE);
                // A blank chap clears the text the recycled view already had.
                if (!AppUtils3.isBlank(data.getChap())) {
                    itemHolder.tvNumberChap.setText(data.getChap());
                } else {
                    itemHolder.tvNumberChap.setText("");
                }
            } catch (Exception e) {
                e.getMessage();
            }

            itemHolder.itemView.setOnClickListener(v -> {
                Analytics.Companion.
                        getInstance(itemHolder.getContext()).
                        logSuggestBookReader(data.getTitle(), "Android");
                // When the flag is set, the tap opens nothing: it clears the flag and redraws the
                // list, and only a later tap goes on to open the comic.
                if (MainActivity.isResumedFlag) {
                    MainActivity.isResumedFlag = false;
                    getAdapter().notifyDataSetChanged();
                } else {
                    // ignore repeated taps within 3 seconds
                    if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();

                    // Signed-in users open the detail straight away, but only for the comic
                    // content type; other types send the event and do nothing more.
                    if (((BaseActivity) itemHolder.getContext()).isLoggedIn()) {
                        AnalyticsTracker.getInstance(itemHolder.getContext()).sendEvent("Sách của bạn", "Click Action", "Chọn sách");
                        if (data.getContent_type().equalsIgnoreCase("comic")) {
                            ComicHelper.loadComicDetail(itemHolder.getContext(), data);
                        }
                    } else {
                        ((BaseActivity) itemHolder.getContext()).requireLogin(new BaseActivity.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                // The post-login path opens only the "comic" content type, without
                                // the analytics event.
                                if ("comic".equalsIgnoreCase(data.getContent_type())) {
                                    ComicHelper.loadComicDetail(itemHolder.getContext(), data);
                                }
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

    public class ComicRelateReaderItemHolder extends BaseItemHolder {
        @BindView(R.id.iv_thumb)
        FAImageView ivThumb;

        @BindView(R.id.iv_label_comic)
        ImageView ivLabelComic;

        @BindView(R.id.tv_number_chap)
        TextView tvNumberChap;

        @BindView(R.id.tv_subcribe)
        TextView tvSubcribe;

        @BindView(R.id.cardView)
        CardView cardView;

        public ComicRelateReaderItemHolder(View v) {
            super(v);
            // Sizes the card from the screen width: two horizontal margins are taken off, the rest
            // is split into two columns, and the height keeps a 148 wide to 99 tall ratio.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // The margin is an integer resource read as dp and converted to pixels for this
            // display.
            int marginHorizental = DpUtils.dpToPx(getContext(), getContext().getResources().getInteger(R.integer.dimen_height_title));
            // For a 1080 px wide screen and a 16 px margin, width is (1080 - 32) / 2 = 524 and
            // height is 524 * 99 / 148 = 350.5, stored as 350.
            int width = (int) ((displaymetrics.widthPixels) - (marginHorizental * 2)) / 2;
            float height = width * 99.0f / 148f;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.height = (int) height;
        }
    }
}
