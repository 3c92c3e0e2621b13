/*
 * Renders one Comic as a search-result card and opens its detail screen on tap. The holder's
 * constructor sizes the card from the screen width once per inflated view. bind fills the
 * thumbnail and title on every bind and installs the click listener. A tap first checks a static
 * MainActivity flag that forces a list refresh, then passes a 3-second debounce and a login gate.
 * The detail screen opens either directly or from the login callback.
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

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.information_comic.view.AlvoRiaActivity;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.model.Comic;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.util.AnalyticsTracker;
import app.util.AppUtils3;
import app.util.DpUtils;

public class ComicSearchViewHolder extends BaseViewHolder<Comic> {
    private ComicItemViewHolder itemHolder;
    private String title;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap, kept per wrapper so each result
     * debounces on its own.
     */
    private long lastClickTime = 0;


    public ComicSearchViewHolder(Comic data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comic_search;
    }

    @Override
    public SimpleViewHolder createItemHolder(View itemView) {
        return new ComicItemViewHolder(itemView);
    }

    @Override
    public void bind(SimpleViewHolder holder, int position) {

        itemHolder = (ComicItemViewHolder) holder;

        if (itemHolder == null || data == null) {
            return;
        }

        try {
            this.title = data.getTitle();

            // A blank thumb skips loading: the drawable is cleared and the default background is
            // shown, so a recycled view does not keep the previous cover.
            if (!AppUtils3.isBlank(data.getThumb())) {
                itemHolder.ivThumbBook.setPlaceholderImage2(R.drawable.bg_default_notification)
                        .setFailureImage2(R.drawable.bg_default_notification)
                        .loadImage(data.getThumb());
            } else {
                itemHolder.ivThumbBook.setImageDrawable(null);
                itemHolder.ivThumbBook.setBackgroundResource(R.drawable.bg_default_notification);
            }
            itemHolder.tvNameBook.setText(data.getTitle());

            // The label badge is hidden on every bind.
            itemHolder.ivLabelBook.setVisibility(View.GONE);

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                  // While MainActivity.isResumedFlag is set, a tap only clears the flag and
                  // redraws the whole list. The next tap takes the normal path.
                  if (MainActivity.isResumedFlag) {
                        MainActivity.isResumedFlag = false;
                        getAdapter().notifyDataSetChanged();
                    } else {

                        // Ignore repeated taps within 3 seconds
                        if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                            // A dropped tap leaves lastClickTime alone. For taps at 5000 and 7000
                            // ms the gap is 2000 < 3000, so the second tap is ignored.
                            return;
                        }

                        lastClickTime = SystemClock.elapsedRealtime();

                        // The context must be a BaseActivity for these casts. When logged in, the
                        // analytics event is sent for every content type, but only comics start
                        // the screen.
                        if (((BaseActivity) itemHolder.getContext()).isLoggedIn()) {
                            AnalyticsTracker.getInstance(itemHolder.getContext()).sendEvent("Sách của bạn", "Click Action", "Chọn sách");

                            // content_type must be non-null. Only comics open here, as on the
                            // post-login path.
                            if (data.getContent_type().equalsIgnoreCase("comic")) {
                                itemHolder.getContext().startActivity(AlvoRiaActivity.Companion.createIntentWithComic(itemHolder.getContext(), data));
                            }

                        } else {
                            ((BaseActivity) itemHolder.getContext()).setLoginCallback(new BaseActivity.LoginCallback() {
                                @Override
                                public void onLoginSuccess() {
                                    if (data.getContent_type().equalsIgnoreCase("comic")) {
                                        itemHolder.getContext().startActivity(AlvoRiaActivity.Companion.createIntentWithComic(itemHolder.getContext(), data));
                                    }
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


        } catch (Exception e) {
            // Any exception raised while binding ends here, so the card may be left partly filled,
            // possibly without its click listener.
            e.getMessage();
        }
    }

    public class ComicItemViewHolder extends BaseItemHolder {
        @BindView(R.id.iv_thumb_book)
        FAImageView ivThumbBook;
        @BindView(R.id.iv_label_book)
        ImageView ivLabelBook;
        @BindView(R.id.tv_name_book)
        TextView tvNameBook;
        @BindView(R.id.cardView)
        CardView cardView;


        public ComicItemViewHolder(View view) {
            super(view);

            // Runs once per inflated view, so the size holds for every comic later bound to it.
            // The context must be a BaseActivity to reach its window manager.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = DpUtils.dpToPx(getContext(), getContext().getResources().getInteger(R.integer.dimen_height_title));
            // Card height keeps the 106:159 cover ratio for a two-column layout
            float heightCardViewItem = (displayMetrics.widthPixels - height - height / 2.0f) / 2 * 106 / 159;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
            // The existing LayoutParams object is changed in place. Only the height is set; the
            // width stays as the layout defines it.
            layoutParams.height = (int) heightCardViewItem;
        }
    }
}
