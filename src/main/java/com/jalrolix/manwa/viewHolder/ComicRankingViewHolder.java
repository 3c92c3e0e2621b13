/*
 * Binds a Comic to a ranked list row, like the home ranking row but with an info icon and without
 * resizing the row. The framework gets the layout from getLayoutId, wraps the inflated view with
 * createViewHolder, and then calls bindViewHolder with the row position. That position sets the
 * rank number, the badge background and the top spacer. Tapping the row opens the comic's detail
 * screen at most once every 3 seconds, and tapping the info icon shows a dialog about the comic.
 * The last bound holder and the time of the last accepted tap live on this object and are read by
 * the listeners.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import app.comic.helper.ComicHelper;
import app.util.AppUtils3;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.information_comic.view.AlvoRiaActivity;
import com.jalrolix.manwa.model.Comic;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

public class ComicRankingViewHolder extends BaseViewHolder<Comic> {
    /**
     * Replaced on each bind and read by both listeners at tap time, so they act on the holder of
     * the most recent bind.
     */
    private ComicRankingItemHolder itemHolder;
    /**
     * Set only when a row tap is accepted; the info icon neither reads nor changes it.
     */
    private long lastClickTime = 0;

    public ComicRankingViewHolder(Comic item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comic_ranking;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new ComicRankingViewHolder.ComicRankingItemHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        // A holder not built by this class's createViewHolder fails this cast.
        itemHolder = (ComicRankingItemHolder) holder;
        if (item == null || itemHolder == null)
            return;

        // Positions 0, 1 and 2 show the spacer; every later row hides it with GONE.
        itemHolder.viewPaddingHead.setVisibility(position < 3 ? View.VISIBLE : View.GONE);

        itemHolder.ivThumb.setPlaceholderImage2(R.drawable.bg_default_slide).setFailureImage2(R.drawable.bg_default_slide).loadImage(item.getThumb());
        itemHolder.tvName.setText(!AppUtils3.isBlank(item.getTitle()) ? item.getTitle() : "");
        itemHolder.tvView.setText(AppUtils3.formatThousands(item.getView()));
        itemHolder.tvNumberSubscribe.setText(AppUtils3.formatThousands(item.getLike()));
        // When the chapter is blank the label is cleared.
        if (!AppUtils3.isBlank(item.getChap())) {
            itemHolder.tvNumberChap.setText(item.getChap());
        } else {
            itemHolder.tvNumberChap.setText("");
        }

        // Badge background by position: 0, 1 and 2 are each distinct, 3 to 9 share one style, and
        // 10 or more share another; for example, position 12 gets bg_label_top_nn.
        if (position < 3) {
            if (position == 0)
                itemHolder.layoutPositionTop.setBackgroundResource(R.drawable.bg_label_top_one);
            else if (position == 1)
                itemHolder.layoutPositionTop.setBackgroundResource(R.drawable.bg_label_top_two);
            else
                itemHolder.layoutPositionTop.setBackgroundResource(R.drawable.bg_label_top_three);
        }
        else {
            if (position < 10)
                itemHolder.layoutPositionTop.setBackgroundResource(R.drawable.bg_label_top_n);
            else
                itemHolder.layoutPositionTop.setBackgroundResource(R.drawable.bg_label_top_nn);
        }
        // Ranks are shown starting at 1, so position 4 reads "5".
        itemHolder.tvPositionTop.setText((position + 1) + "");

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 3,000 ms after the last accepted one are dropped; for example,
                // after an accepted tap at 20,000 ms, a tap at 22,999 ms is ignored and one at
                // 23,000 ms goes through.
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 3000)
                    return;
                lastClickTime = SystemClock.elapsedRealtime();

                // Builds the detail intent for this comic and starts it from the holder's context.
                itemHolder.getContext().startActivity(AlvoRiaActivity.Companion.createIntentWithComic(itemHolder.getContext(), item));
            }
        });

        itemHolder.ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog has no delay check, so each tap requests a dialog.
                ComicHelper.showComicInfoDialog(itemHolder.getContext(), item);
            }
        });
    }

    /**
     * Only holds the row views looked up by resource id; unlike the home variant, it leaves the
     * row's size as inflated.
     */
    public class ComicRankingItemHolder extends BaseItemHolder {

        @BindView(R.id.viewPaddingHead) View viewPaddingHead;
        @BindView(R.id.ivThumb)         FAImageView ivThumb;
        @BindView(R.id.tvNumberChap)    TextView tvNumberChap;
        @BindView(R.id.cardThumb)       CardView cardThumb;
        @BindView(R.id.tvPositionTop)   TextView tvPositionTop;
        @BindView(R.id.layoutPositionTop)   LinearLayout layoutPositionTop;
        @BindView(R.id.tvName)          TextView tvName;
        @BindView(R.id.tvView)          TextView tvView;
        @BindView(R.id.tvNumberSubscribe)   TextView tvNumberSubscribe;
        @BindView(R.id.ivInfo)          ImageView ivInfo;
        @BindView(R.id.layoutItem)      RelativeLayout layoutItem;

        public ComicRankingItemHolder(View itemView) {
            super(itemView);
        }
    }

}
