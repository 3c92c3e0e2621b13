/*
 * Fills a row for one Comic with its thumbnail, title, view and like counts, status text and age
 * badge. The row's click listener opens the comic detail through ComicHelper. It ignores clicks
 * that come within three seconds of the last accepted one. A user who is not logged in is sent
 * through the activity's login flow first, and the detail opens only if that login succeeds.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.model.Comic;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.comic.helper.ComicHelper;

public class ComicTopViewHolder extends BaseViewHolder<Comic> {
    /**
     * Overwritten on every bindView. The click listener reads this field when the click happens,
     * not when it was set up, so it uses whichever holder was bound to this item last.
     */
    private ComicHotItemViewHolder hotItemHolder;

    /**
     * Time in elapsedRealtime milliseconds of the last accepted click. It is kept per item object,
     * so the debounce does not span different rows.
     */
    private long lastClickTime = 0;

    public ComicTopViewHolder(Comic data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comic_hot;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new ComicHotItemViewHolder(view);
    }

    @Override
    public void bindView(SimpleViewHolder holder, final int position) {
        hotItemHolder = (ComicHotItemViewHolder) holder;
        // With null data the holder keeps whatever a previous bind put in it.
        if (data != null) {
            hotItemHolder.ivBook.setPlaceholderImage2(R.drawable.bg_default_slide).
                    setFailureImage2(R.drawable.bg_default_slide).loadImage(data.getThumb());
            hotItemHolder.tvTitleBook.setText(data.getTitle());
            hotItemHolder.tvViews.setText(String.valueOf(data.getView()));
            hotItemHolder.tvSubscribed.setText(String.valueOf(data.getLike()));
            // A finished comic shows label_done. Otherwise the text is label_update, then ": ",
            // then the chapter, e.g. chapter 12 gives "<label_update>: 12".
            if (data.isDone()) {
                hotItemHolder.tvChapter.setText(hotItemHolder.getContext().getString(R.string.label_done));
            } else {
                hotItemHolder.tvChapter.setText(hotItemHolder.getContext().getString(R.string.label_update) + ": " + data.getChap());
            }

            // Ages 1 or 16 get the 16 badge, and 3 or 20 get the 20 badge. Any other positive
            // value (e.g. 2, 5, 18) gets the 18 badge. Zero or negative hides the badge. It must
            // be set to GONE explicitly so a recycled row doesn't keep an old badge.
            if (data.getAge() > 0) {
                hotItemHolder.ivLabelBook.setVisibility(View.VISIBLE);
                if (data.getAge() == 1 || data.getAge() == 16) {
                    hotItemHolder.ivLabelBook.setImageResource(R.drawable.ic_label_16);
                } else if (data.getAge() == 3 || data.getAge() == 20) {
                    hotItemHolder.ivLabelBook.setImageResource(R.drawable.ic_label_20);
                } else {
                    hotItemHolder.ivLabelBook.setImageResource(R.drawable.ic_label_18);
                }
            } else {
                hotItemHolder.ivLabelBook.setVisibility(View.GONE);
            }

            hotItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ignore repeated clicks within 3 seconds
                    if (SystemClock.elapsedRealtime() - lastClickTime < 3000){
                        return;
                    }
                    // The time is recorded only for accepted clicks. Taking clicks at 10000, 12000
                    // and 13000 ms, the second is ignored, and the third passes because 13000 −
                    // 10000 = 3000 is not under 3000.
                    lastClickTime = SystemClock.elapsedRealtime();
                    // The holder's context must be a BaseActivity, or this cast throws.
                    if (((BaseActivity)hotItemHolder.getContext()).isLoggedIn()) {
                        ComicHelper.loadComicDetail(hotItemHolder.getContext(), data);
                    } else {
                        ((BaseActivity) hotItemHolder.getContext()).setLoginCallback(new BaseActivity.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                ComicHelper.loadComicDetail(hotItemHolder.getContext(), data);
                            }

                            @Override
                            public void onLoginFailed() {
                            }
                        });
                        ((BaseActivity) hotItemHolder.getContext()).requestLogin();
                    }
                }
            });
        }
    }

    public class ComicHotItemViewHolder extends BaseItemHolder {
        @BindView(R.id.iv_book)
        FAImageView ivBook;
        @BindView(R.id.iv_label_book)
        ImageView ivLabelBook;
        @BindView(R.id.tv_chapter)
        TextView tvChapter;
        @BindView(R.id.tv_title_book)
        TextView tvTitleBook;
        @BindView(R.id.tv_views)
        TextView tvViews;
        @BindView(R.id.tv_subscribed)
        TextView tvSubscribed;

        public ComicHotItemViewHolder(View itemView) {
            super(itemView);
        }
    }

}
