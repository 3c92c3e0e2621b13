/*
 * Shows one comic as a card in a two-column grid. The inner holder sets the card height from the
 * screen width. bindViewHolder fills the title, thumbnail, view and like counts and chapter, then
 * attaches the listeners. While MainActivity.isResumedFlag is set, a card tap clears the flag and
 * refreshes the adapter instead of opening anything. Otherwise a tap opens AlvoRiaActivity for
 * items whose content type is "comic", at most once per three seconds. The info icon always opens
 * the comic info dialog.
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

import app.comic.helper.ComicHelper;

import app.util.AppUtils3;
import app.util.DpUtils;

// holder giao diện hiện truyện kiểu dạng grid
public class ComicGridViewHolder extends BaseViewHolder<Comic> {
    /**
     * Replaced on every bind; the listeners read it when a tap happens.
     */
    private ComicGridItemViewHolder gridItemHolder;
    /**
     * elapsedRealtime of the last tap that passed the throttle, kept per instance.
     */
    private long                    lastClickTime = 0;
    public class ComicGridItemViewHolder extends BaseItemHolder {
        @BindView(R.id.iv_thumb)
        FAImageView ivThumb;
        @BindView(R.id.cardView)
        CardView    cardView;
        @BindView(R.id.tv_title)
        TextView    tvTitle;
        @BindView(R.id.tv_view)
        TextView    tvView;
        @BindView(R.id.tv_subcribe)
        TextView    tvSubcribe;
        @BindView(R.id.iv_label_comic)
        ImageView   ivLabelComic;
        @BindView(R.id.tv_number_chap)
        TextView    tvNumberChap;
        @BindView(R.id.iv_info_comic)
        ImageView   ivInfoComic;


        public ComicGridItemViewHolder(View itemView) {
            super(itemView);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int heightTitle = DpUtils.dpToPx(getContext(), getContext().getResources().getInteger(R.integer.dimen_height_title));
            int screenWidth = displayMetrics.widthPixels;
            // Two columns share the width left after one and a half title heights. For example,
            // with a 1080 px screen and a 40 px title height: w = (1080 − 60) / 2 = 510, h = 510 ×
            // 106 / 159 = 340.
            float w = (float) (screenWidth - heightTitle - heightTitle / 2.0f) / 2.0f;
            float h = (float)w * 106.0f / 159.0f;
            ConstraintLayout.LayoutParams linearLayoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
            // Only the height is changed; the width stays as the layout gives it.
            linearLayoutParams.height = (int) h;
        }
    }

    public ComicGridViewHolder(Comic data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_grid_comic;
    }

    @Override
    public SimpleViewHolder createViewHolder(View itemView) {
        return new ComicGridItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(final SimpleViewHolder viewHolder, int position) {
        gridItemHolder = (ComicGridItemViewHolder) viewHolder;
        // Returns before any listener is attached if either is null.
        if (data == null || gridItemHolder == null) return;
        // An exception here skips the remaining view updates, but the listeners below are still
        // attached.
        try {
            // A blank title or chapter clears the text the view already shows.
            if (!AppUtils3.isBlank(data.getTitle()))
                gridItemHolder.tvTitle.setText(data.getTitle());
            else
                gridItemHolder.tvTitle.setText("");
            // The placeholder shows during loading and the failure image if loading fails.
            gridItemHolder.ivThumb.setPlaceholderImage2(R.drawable.bg_default_notification)
                    .setFailureImage2(R.drawable.bg_default_notification).loadImage(data.getThumb());
            gridItemHolder.tvView.setText(AppUtils3.formatThousands(data.getView()));
            gridItemHolder.tvSubcribe.setText(AppUtils3.formatThousands(data.getLike()));
            // The label is hidden on every bind.
            gridItemHolder.ivLabelComic.setVisibility(View.GONE);
            if (!AppUtils3.isBlank(data.getChap()))
                gridItemHolder.tvNumberChap.setText(data.getChap());
            else
                gridItemHolder.tvNumberChap.setText("");
        } catch (Exception e) {
            e.getMessage();
        }
        gridItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the followed-comic row, only this one flag is tested. The first tap while
                // it is set ends the mode: the flag is cleared, every row rebinds, and the tap is
                // consumed without touching lastClickTime.
                if (MainActivity.isResumedFlag) {
                    MainActivity.isResumedFlag = false;
                    if (getAdapter() != null) getAdapter().notifyDataSetChanged();
                    return;
                }
                // Taps less than 3000 ms after an accepted one are dropped without updating
                // lastClickTime.
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000L) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // For any other content type, the tap still counts for the throttle but nothing
                // opens.
                if (data.getContent_type().equalsIgnoreCase("comic")) {
                    gridItemHolder.getContext().startActivity(AlvoRiaActivity.Companion.createIntentWithComic(gridItemHolder.getContext(), data));
                }
            }
        });
        // This listener ignores both the throttle and the flag.
        gridItemHolder.ivInfoComic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComicHelper.showComicInfoDialog(gridItemHolder.getContext(), data);
            }
        });
    }
}
