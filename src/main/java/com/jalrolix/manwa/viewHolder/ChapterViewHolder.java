/*
 * Renders one comic chapter as a grid cell: its title, a highlight when it is the parent comic's
 * current chapter, a new badge, and one of a free label, a coin price or a VIP icon.
 * createViewHolder builds the inner holder, which fixes the cell width from the screen width once,
 * when it is created. bindViewHolder then fills that holder from the ComicChapter passed to the
 * constructor. The itemHolder field is replaced on each bind and keeps the most recently bound
 * holder.
 */
package com.jalrolix.manwa.viewHolder;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.model.Comic;
import com.jalrolix.manwa.model.ComicChapter;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.util.AppUtils3;
import app.util.DpUtils;
import app.util.AccountSession;

public class ChapterViewHolder extends BaseViewHolder<ComicChapter> {

    private ComicChapterItemViewHolder itemHolder;

    public ChapterViewHolder(ComicChapter data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chapter;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new ComicChapterItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder viewHolder, int position) {

        itemHolder = (ComicChapterItemViewHolder) viewHolder;

        // The cast yields null only when a null holder is passed; with no holder or no chapter,
        // the views keep whatever they showed before.
        if (itemHolder == null || data == null) return;

        // Titles longer than 25 characters are cut to their first 25 and get "..." appended, so a
        // 30-character title shows as 28 characters, while a title of exactly 25 shows unchanged.
        if (data.getTitle().length() > 25) {
            itemHolder.tvChapterName.setText(data.getTitle().substring(0, 25) + "...");
        } else {
            itemHolder.tvChapterName.setText(data.getTitle());
        }

        Comic comic = data.getParentComic();

        // Highlight the chapter the reader is currently on
        if (comic != null && data.getId() == comic.getCurrentComicChapter()) {
            itemHolder.bgItem.setBackgroundResource(R.drawable.bg_login_buttonlogin);
        } else {
            itemHolder.bgItem.setBackgroundResource(R.drawable.bg_btn_line_home);
        }

        if (data.getIs_new() == 1) {
            itemHolder.tvNewComic.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tvNewComic.setVisibility(View.GONE);
        }

        // The markers depend on price (getXu), status and the purchase flag, and ivStateRead is
        // hidden in every branch. A positive price with status 0 shows the VIP icon only to
        // signed-out users and nothing to signed-in ones. A positive price with any other status
        // shows nothing once bought (getBuy 1) and otherwise shows the formatted price followed by
        // "đ". A price of zero or less shows the free label.
        if (data.getXu() > 0) {
            if (data.getStatus() == 0) {
                if (AccountSession.getInstance().isLoggedIn()) {
                    itemHolder.ivStateRead.setVisibility(View.GONE);
                    itemHolder.tvFreeComic.setVisibility(View.GONE);
                    itemHolder.tvPriceCoin.setVisibility(View.GONE);
                    itemHolder.ivVip.setVisibility(View.GONE);
                } else {
                    itemHolder.ivStateRead.setVisibility(View.GONE);
                    itemHolder.tvFreeComic.setVisibility(View.GONE);
                    itemHolder.tvPriceCoin.setVisibility(View.GONE);
                    itemHolder.ivVip.setVisibility(View.VISIBLE);
                }
            } else {
                if (data.getBuy() == 1) {
                    itemHolder.ivStateRead.setVisibility(View.GONE);
                    itemHolder.tvFreeComic.setVisibility(View.GONE);
                    itemHolder.tvPriceCoin.setVisibility(View.GONE);
                    itemHolder.ivVip.setVisibility(View.GONE);
                } else {
                    itemHolder.ivStateRead.setVisibility(View.GONE);
                    itemHolder.tvFreeComic.setVisibility(View.GONE);
                    itemHolder.tvPriceCoin.setVisibility(View.VISIBLE);
                    itemHolder.tvPriceCoin.setText(AppUtils3.formatThousands(data.getXu()) + "đ");
                    itemHolder.ivVip.setVisibility(View.GONE);
                }
            }
        } else {
            itemHolder.ivStateRead.setVisibility(View.GONE);
            itemHolder.tvFreeComic.setVisibility(View.VISIBLE);
            itemHolder.tvPriceCoin.setVisibility(View.GONE);
            itemHolder.ivVip.setVisibility(View.GONE);
        }

    }

    /**
     * Holder for the chapter item layout. Its constructor needs a context that is a BaseActivity,
     * because the cast used to read the display metrics fails for any other context.
     */
    public class ComicChapterItemViewHolder extends BaseItemHolder {

        @BindView(R.id.bg_item)
        ConstraintLayout bgItem;

        @BindView(R.id.tv_chapter_name)
        TextView tvChapterName;

        @BindView(R.id.tv_new_chap)
        TextView tvNewComic;

        @BindView(R.id.iv_state_read)
        ImageView ivStateRead;

        @BindView(R.id.tv_free_chap)
        TextView tvFreeComic;

        @BindView(R.id.tv_price_chap)
        TextView tvPriceCoin;

        @BindView(R.id.iv_vip)
        ImageView ivVip;

        public ComicChapterItemViewHolder(View itemView) {
            super(itemView);

            // Size the item so that it fits the grid across the screen width
            DisplayMetrics dm = new DisplayMetrics();
            ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);

            // The three values come from integer resources, and only the title height is converted
            // from dp to pixels. For example, with a screen 1080 pixels wide, a title height of 40
            // pixels, size 2 and grid 4, the width is (1080 - 40 * 2) / 4 = 250 pixels. The int
            // cast below drops any fractional part.
            int titleHeight = DpUtils.dpToPx(getContext(), getContext().getResources().getInteger(R.integer.dimen_height_title));
            int size = getContext().getResources().getInteger(R.integer.size_item_padding);
            int grid = getContext().getResources().getInteger(R.integer.size_item_grid);

            float width = (float) (dm.widthPixels - titleHeight * size) / grid;

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) bgItem.getLayoutParams();
            lp.width = (int) width;

        }
    }
}
