/*
 * Binds a related comic to a card in a list and handles taps on the card and on its info icon. The
 * framework takes the layout from getLayoutId and wraps the inflated view in the inner holder,
 * whose constructor sets the card height from the screen width. It then calls bindViewHolder to
 * fill the views and attach the listeners. A card tap logs an analytics event, then either clears
 * the shared MainActivity.isResumedFlag or applies a 3-second tap delay and opens the comic's
 * detail, asking the user to log in first if needed.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import analytics.Analytics;

import app.comic.helper.ComicHelper;
import app.util.AnalyticsTracker;
import app.util.AppUtils3;
import app.util.DpUtils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.model.Comic;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

public class ComicRelateDetailViewHolder extends BaseViewHolder<Comic> {
    /**
     * Replaced on each bind; the listeners read it at tap time, so they use the latest bound
     * holder.
     */
    private ComicRelateReaderItemHolder itemHolder;
    /**
     * Updated only by taps that pass the delay check.
     */
    private long lastClickTime = 0;

    public ComicRelateDetailViewHolder(Comic item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comic_relate_detail;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new ComicRelateDetailViewHolder.ComicRelateReaderItemHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        // The cast assumes the holder was built by this class's createViewHolder.
        itemHolder = (ComicRelateReaderItemHolder) holder;
        if (item == null || itemHolder == null)
            return;

        // Any exception thrown while filling the views is caught and dropped, so the remaining
        // fill steps are skipped but the listeners below are still attached.
        try {
            itemHolder.ivThumb.setPlaceholderImage2(R.drawable.bg_default_notification).setFailureImage2(R.drawable.bg_default_notification).loadImage(item.getThumb());
            itemHolder.tvSubcribe.setText(AppUtils3.formatThousands(item.getLike()));
            // The label icon is hidden on every bind, whatever the comic.
            itemHolder.ivLabelComic.setVisibility(View.GONE);
            if (!AppUtils3.isBlank(item.getChap())) {
                itemHolder.tvNumberChap.setText(item.getChap());
            } else {
                itemHolder.tvNumberChap.setText("");
            }
            // Unlike the chapter, the title is set without a blank check.
            itemHolder.txtName.setText(item.getTitle());
            itemHolder.txtView.setText(AppUtils3.formatThousands(item.getView()));
        }
        catch (Exception e){
            e.getMessage();
        }

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This event is sent on every tap, including taps that the flag or the delay check
                // then swallow.
                Analytics.Companion.getInstance(itemHolder.getContext()).logSuggestBookDetail(item.getTitle(), "Android");
                // While MainActivity.isResumedFlag is true, a tap only clears the flag and rebinds
                // the whole list. It neither opens the comic nor sets lastClickTime.
                if (MainActivity.isResumedFlag) {
                    MainActivity.isResumedFlag = false;
                    getAdapter().notifyDataSetChanged();
                }
                else {
                    // ignore clicks within 3 seconds of the previous one
                    if ((SystemClock.elapsedRealtime() - lastClickTime) < 3000)
                        return;
                    // Example: a tap accepted at 5,000 ms blocks further taps until 8,000 ms.
                    lastClickTime = SystemClock.elapsedRealtime();

                    // Logged-in users go straight to the detail; others register a success
                    // callback through requestLogin, and only then does startLoginFlow run.
                    if(((BaseActivity)itemHolder.getContext()).isLoggedIn()) {
                        AnalyticsTracker.getInstance(itemHolder.getContext())
                                .sendEvent("Sách của bạn","Click Action", "Chọn sách");


                        // Only the content type "comic", in any letter case, loads the detail; for
                        // other types nothing more happens after the tracking event.
                        if(item.getContent_type().equalsIgnoreCase("comic"))
                            ComicHelper.loadComicDetail(itemHolder.getContext(), item);
                    }
                    else {
                        ((BaseActivity) itemHolder.getContext()).requestLogin(new BaseActivity.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                // After a successful login the detail loads only for the "comic"
                                // content type, as in the logged-in branch.
                                if(item.getContent_type().equalsIgnoreCase("comic"))
                                    ComicHelper.loadComicDetail(itemHolder.getContext(), item);
                            }

                            // Nothing happens when the login is cancelled.
                            @Override
                            public void onLoginCancel() {

                            }
                        });
                        ((BaseActivity) itemHolder.getContext()).startLoginFlow();
                    }
                }
            }
        });

        itemHolder.ivInfoComic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog opens on each tap, with no delay or login check.
                ComicHelper.showComicInfoDialog(itemHolder.getContext(), item);
            }
        });
    }

    /**
     * Holds the card views looked up by id and sets the card's height once when the holder is
     * created.
     */
    public class ComicRelateReaderItemHolder extends BaseItemHolder {
        @BindView(R.id.iv_label_comic)  ImageView     ivLabelComic;
        @BindView(R.id.iv_thumb)        FAImageView   ivThumb;
        @BindView(R.id.tv_number_chap)  TextView      tvNumberChap;
        @BindView(R.id.tv_subcribe)     TextView      tvSubcribe;
        @BindView(R.id.txtName)         TextView      txtName;
        @BindView(R.id.txtView)         TextView      txtView;
        @BindView(R.id.cardView)        CardView      cardView;
        @BindView(R.id.iv_info_comic)   ImageView     ivInfoComic;

        public ComicRelateReaderItemHolder(View view) {
            super(view);

            // The context must be a BaseActivity; its window supplies the screen width in pixels.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((BaseActivity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The integer resource is treated as a dp value and converted to pixels for the side
            // spacing.
            int horizontalSpace = DpUtils.dpToPx(getContext(), getContext().getResources().getInteger(R.integer.dimen_height_title));
            // The subtraction and the division by 2 are integer arithmetic, so an odd total loses
            // its half pixel before becoming a float; for example, (1081 - 80) / 2 = 500.
            float width = (displayMetrics.widthPixels - (horizontalSpace * 2)) / 2;
            // The height keeps a 148:99 width-to-height ratio; with a width of 500, 500 * 99 / 148
            // ≈ 334.46, stored as 334.
            float videoHeight = width * 99 / 148;
            // The card's params must be ConstraintLayout.LayoutParams or the cast throws; only the
            // height is set, and the width stays as the layout defines it.
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            ((ConstraintLayout.LayoutParams) params).height = (int) videoHeight;
        }
    }
}
