/*
 * Shows one comic as a fixed-size horizontal card with its thumbnail, title, view and like counts
 * and chapter text, and opens the comic's detail when the card is tapped. BookHotItemViewHolder
 * sizes the card from the screen width when the holder is created. bindItemHolder then fills the
 * card from data and attaches the tap listeners. A tap passes a one-time refresh gate, a
 * three-second repeat guard and a login check before the detail loads, and only items whose
 * content type is comic open. The info icon shows the comic's info dialog without those checks.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.model.Comic;

import recycler.holder.BaseItemHolder;
import recycler.holder.BaseViewHolder;

import app.comic.helper.ComicHelper;

import app.util.AnalyticsTracker;
import app.util.AppUtils3;

public class ComicHotViewHolder extends BaseViewHolder<Comic> {
    /**
     * Time of the last accepted tap, in elapsedRealtime milliseconds. It belongs to this item, so
     * taps on other items are not held back by it.
     */
    private long lastClickTime = 0;

    public ComicHotViewHolder(Comic comic) {
        super(comic);
    }

    private BookHotItemViewHolder bookHolder;

    @Override
    public int getLayoutId() {
        return R.layout.item_comic_horizontal;
    }

    @Override
    public SimpleViewHolder createItemHolder(View view) {
        return new BookHotItemViewHolder(view);
    }

    @Override
    public void bindItemHolder(SimpleViewHolder h, final int position) {
        bookHolder = (BookHotItemViewHolder) h;
        if (bookHolder == null || data == null) {
            return;
        }
        try {
            if (position == getAdapter().getItemCount() - 1) {
                bookHolder.viewPadding.setVisibility(View.VISIBLE);
            } else {
                bookHolder.viewPadding.setVisibility(View.GONE);
            }
            // A blank title or chapter clears the recycled view's previous text.
            if (!AppUtils3.isBlank(data.getTitle())) {
                bookHolder.tvTitle.setText(data.getTitle());
            } else {
                bookHolder.tvTitle.setText("");
            }
            // The same default image stands in while the thumbnail loads and when loading fails.
            bookHolder.ivThumb.setPlaceholderImage2(R.drawable.bg_default_notification)
                    .setFailureImage2(R.drawable.bg_default_notification)
            .loadImage(data.getThumb());
            bookHolder.tvView.setText(AppUtils3.formatThousands(data.getView()));
            bookHolder.tvSubcribe.setText(AppUtils3.formatThousands(data.getLike()));
            // The label icon is hidden on every bind, whatever the comic.
            bookHolder.ivLabelComic.setVisibility(View.GONE);
            if (!AppUtils3.isBlank(data.getChap())){
                bookHolder.tvNumberChap.setText(data.getChap());
            } else {
                bookHolder.tvNumberChap.setText("");
            }
        } catch (Exception e) {
            // An exception skips the rest of the fills and is discarded. The listeners below are
            // set outside the try, so the card still responds to taps.
            e.getMessage();
        }

        bookHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap after startup only clears MainActivity.isResumedFlag and refreshes
                // the list; it does not open the comic.
                if (MainActivity.isResumedFlag) {
                    MainActivity.isResumedFlag = false;
                    getAdapter().notifyDataSetChanged();
                } else {
                    // Ignore repeated taps within 3 seconds
                    if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                        return;
                    }
                    // Only accepted taps move this mark, so the window runs from the last tap that
                    // got through. Example: after a tap accepted at 10000 ms, a tap at 12000 is
                    // dropped and one at 13000 passes.
                    lastClickTime = SystemClock.elapsedRealtime();
                    // The holder's context must be a BaseActivity, or these casts throw.
                    if (((BaseActivity) bookHolder.getContext()).isLoggedIn()) {
                        AnalyticsTracker.getInstance(bookHolder.getContext()).sendEvent("Sách của bạn", "Click Action", "Chọn sách");
                        // Content types other than comic, compared without regard to case, do
                        // nothing after the analytics event.
                        if (data.getContent_type().equalsIgnoreCase("comic")) {
                            ComicHelper.loadComicDetail(bookHolder.getContext(), data);
                        }
                    } else {
                        ((BaseActivity) bookHolder.getContext()).setLoginCallback(new BaseActivity.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                if (data.getContent_type().equalsIgnoreCase("comic")) {
                                    ComicHelper.loadComicDetail(bookHolder.getContext(), data);
                                }
                            }

                            @Override
                            public void onLoginCancel() {

                            }
                        });
                        ((BaseActivity) bookHolder.getContext()).login();

                    }
                }
            }
        });
        bookHolder.ivInfoComic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComicHelper.showComicInfoDialog(bookHolder.getContext(), data);
            }
        });
    }

    public class BookHotItemViewHolder extends BaseItemHolder {

        @BindView(R.id.iv_label_comic)
        ImageView ivLabelComic;
        @BindView(R.id.iv_thumb)
        FAImageView ivThumb;
        @BindView(R.id.tv_number_chap)
        TextView tvNumberChap;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_view)
        TextView tvView;
        @BindView(R.id.tv_subcribe)
        TextView tvSubcribe;
        @BindView(R.id.view_padding)
        View viewPadding;
        @BindView(R.id.layout_view)
        LinearLayout layoutView;
        @BindView(R.id.iv_info_comic)
        ImageView ivInfoComic;

        public BookHotItemViewHolder(View itemView) {
            super(itemView);
            // Size the card from the screen width (150 of 360 units, 154:103 aspect)
            DisplayMetrics dm = new DisplayMetrics();
            ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The multiply and divide run in int before the float store, so the fraction is
            // dropped. Example: 1080 px gives 1080*150/360 = 450, and 1079 px gives 449.
            float with = dm.widthPixels * 150 / 360;

            // These casts require the card, title and layoutView to sit directly in a
            // ConstraintLayout. They also need the bound fields to be set before super returns.
            ConstraintLayout.LayoutParams layoutCardView = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
            // From a 450 px width, the height is 450*103/154 = 300.97, cut to 300 by the int cast.
            // The title and layoutView take the same width as the card.
            layoutCardView.height = (int) (with * 103 / 154);
            layoutCardView.width = (int) with;

            ConstraintLayout.LayoutParams layoutCardTitle = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutCardTitle.width = (int) with;

            ConstraintLayout.LayoutParams layoutViewParams = (ConstraintLayout.LayoutParams) layoutView.getLayoutParams();
            layoutViewParams.width = (int) with;
        }
    }
}
