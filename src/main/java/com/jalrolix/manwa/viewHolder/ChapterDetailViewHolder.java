/*
 * Renders one chapter row of a comic. ChapterDetailViewHolder holds a ComicChapter and its layout,
 * creates the inner holder and, on bind, sets the image, a possibly shortened title, a new badge
 * and one price state. The price state comes from the chapter's coin value, status and buy flag,
 * plus the VIP flag of the AccountSession singleton. It shows at most one of the free label, the
 * price text and the VIP icon.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import app.util.AppUtils3;
import app.util.AccountSession;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.ComicChapter;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import recycler.binder.SimpleViewHolder;

public class ChapterDetailViewHolder extends BaseViewHolder<ComicChapter> {
    /**
     * Last holder bound; each bindViewHolder call replaces it.
     */
    private ComicChapterItemViewHolder itemHolder;

    public ChapterDetailViewHolder(ComicChapter chapter) {
        super(chapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_detail_chapter;
    }

    @Override
    public SimpleViewHolder createViewHolder(View itemView) {
        return new ComicChapterItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        this.itemHolder = (ComicChapterItemViewHolder) holder;
        if (this.itemHolder != null && this.item != null) {
            this.itemHolder.imgChapter.setPlaceholderImage2(R.drawable.bg_default_notification)
                    .setFailureImage2(R.drawable.bg_default_notification)
                    .loadImage(this.item.getUrlImage());

            // getTitle() must be non-null. A title over 25 characters keeps its first 25 and gains
            // "...", so a 30-character title shows as 28 characters, while one of exactly 25 is
            // shown whole.
            if (this.item.getTitle().length() > 25) {
                String nameChap = this.item.getTitle().substring(0, 25);
                this.itemHolder.tvChapterName.setText(nameChap + "...");
            } else {
                this.itemHolder.tvChapterName.setText(this.item.getTitle());
            }

            this.item.getParentComic();
            // Only an is_new value of exactly 1 shows the badge; any other value hides it.
            if (this.item.getIs_new() == 1) {
                this.itemHolder.tvNewComic.setVisibility(View.VISIBLE);
            } else {
                this.itemHolder.tvNewComic.setVisibility(View.GONE);
            }
            // A coin value of 0 or less counts as free. With coins, status 0 routes to the VIP
            // check and any other status to the buy flag.
            if (this.item.getXu() > 0) {
                if (this.item.getStatus() == 0) {
                    // When isVip() is true no marker is shown on these chapters; otherwise the VIP
                    // icon appears.
                    if (AccountSession.getInstance().isVip()) {
                        this.itemHolder.ivStateRead.setVisibility(View.GONE);
                        this.itemHolder.tvFreeComic.setVisibility(View.GONE);
                        this.itemHolder.tvPriceCoin.setVisibility(View.GONE);
                        this.itemHolder.ivVip.setVisibility(View.GONE);
                    } else {
                        this.itemHolder.ivStateRead.setVisibility(View.GONE);
                        this.itemHolder.tvFreeComic.setVisibility(View.GONE);
                        this.itemHolder.tvPriceCoin.setVisibility(View.GONE);
                        this.itemHolder.ivVip.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A buy flag equal to 1 hides every marker. Otherwise the price is shown, so
                    // getXu() of 1500 gives formatThousands(1500) followed by the character đ.
                    if (this.item.getBuy() == 1) {
                        this.itemHolder.ivStateRead.setVisibility(View.GONE);
                        this.itemHolder.tvFreeComic.setVisibility(View.GONE);
                        this.itemHolder.tvPriceCoin.setVisibility(View.GONE);
                        this.itemHolder.ivVip.setVisibility(View.GONE);
                    } else {
                        this.itemHolder.ivStateRead.setVisibility(View.GONE);
                        this.itemHolder.tvFreeComic.setVisibility(View.GONE);
                        this.itemHolder.tvPriceCoin.setVisibility(View.VISIBLE);
                        this.itemHolder.tvPriceCoin.setText(AppUtils3.formatThousands(this.item.getXu()) + "\u0111");
                        this.itemHolder.ivVip.setVisibility(View.GONE);
                    }
                }

            } else {
                // ivStateRead is hidden in every branch of this method.
                this.itemHolder.ivStateRead.setVisibility(View.GONE);
                this.itemHolder.tvFreeComic.setVisibility(View.VISIBLE);
                this.itemHolder.tvPriceCoin.setVisibility(View.GONE);
                this.itemHolder.ivVip.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Row views set by the binding class; the holder keeps no other state.
     */
    public class ComicChapterItemViewHolder extends BaseItemHolder {
        @BindView(R.id.bg_item)
        ConstraintLayout bgItem;
        @BindView(R.id.tv_chapter_name)
        TextView tvChapterName;
        @BindView(R.id.tv_new_chap)
        ImageView tvNewComic;
        @BindView(R.id.iv_state_read)
        ImageView ivStateRead;
        @BindView(R.id.tv_free_chap)
        TextView tvFreeComic;
        @BindView(R.id.tv_price_chap)
        TextView tvPriceCoin;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.imgChapter)
        FAImageView imgChapter;

        public ComicChapterItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
