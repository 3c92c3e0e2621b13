/*
 * Fills one horizontal comic card: title, thumbnail, formatted view and like counts, chapter text,
 * and extra padding after the last row. When the item holder is created, the card, title and count
 * row are sized from the screen width. A row click takes one of two paths. If MainActivity's
 * resume flag is set, the click clears it and refreshes the adapter. Otherwise it opens the comic
 * screen for "comic" content, ignoring clicks that come within 3 s of the last accepted one. The
 * info icon always opens the comic dialog.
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
import com.jalrolix.manwa.information_comic.view.AlvoRiaActivity;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.model.Comic;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.comic.helper.ComicHelper;

import app.util.AppUtils3;

/**
 * Comic item view holder
 */
public class ComicNewViewHolder extends BaseViewHolder<Comic> {
    /**
     * The holder from the latest bind. The click listeners read it when they fire.
     */
    private BookHotItemViewHolder itemHolder;

    public ComicNewViewHolder(Comic info) {
        super(info);
    }

    /**
     * elapsedRealtime of the last accepted row click, shared by all clicks on this view holder. At
     * 0 the first click passes.
     */
    private long lastClickTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.item_comic_horizontal;
    }

    @Override
    public SimpleViewHolder createItemHolder(View itemView) {
        return new BookHotItemViewHolder(itemView);
    }

    @Override
    public void bindItemHolder(SimpleViewHolder holder, int position) {
        itemHolder = (BookHotItemViewHolder) holder;

        if (itemHolder == null || item == null) {
            return;
        }

        // Any exception while filling the views is caught here, so the click listeners below are
        // still attached.
        try {
            // Only the last row shows viewPadding. With 10 items, only position 9 does.
            if (position == getAdapter().getItemCount() - 1) {
                itemHolder.viewPadding.setVisibility(View.VISIBLE);
            } else {
                itemHolder.viewPadding.setVisibility(View.GONE);
            }
            // A blank title clears the text view.
            if (!AppUtils3.isBlank(item.getTitle())) {
                itemHolder.tvTitle.setText(item.getTitle());
            } else {
                itemHolder.tvTitle.setText("");
            }

            // The same drawable is shown while the thumbnail loads and if it fails.
            itemHolder.ivThumb.setPlaceholderImage2(R.drawable.bg_default_notification)
                    .setFailureImage2(R.drawable.bg_default_notification)
                    .loadImage(item.getThumb());
            itemHolder.tvView.setText(AppUtils3.formatThousands(item.getView()));
            itemHolder.tvSubcribe.setText(AppUtils3.formatThousands(item.getLike()));
            // The label is hidden on every bind.
            itemHolder.ivLabelComic.setVisibility(View.GONE);
            if (!AppUtils3.isBlank(item.getChap())) {
                itemHolder.tvNumberChap.setText(item.getChap());
            } else {
                itemHolder.tvNumberChap.setText("");
            }

        } catch (Exception e) {
            e.getMessage();
        }

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the flag is set, a click only clears it and rebinds the list. The comic
                // opens on a later click.
                if (MainActivity.isResumedFlag) {
                    MainActivity.isResumedFlag = false;
                    getAdapter().notifyDataSetChanged();
                } else {
                    // ignore repeated clicks within 3 seconds
                    if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                        return;
                    }
                    // The time is stored only for clicks that pass. With an accepted click at 1000
                    // ms, a click at 3500 ms gives 2500 and is dropped, while one at 4000 ms gives
                    // 3000 and goes through.
                    lastClickTime = SystemClock.elapsedRealtime();
                    // Only content type "comic", in any letter case, starts the activity. Other
                    // types do nothing, though they still reset the click timer.
                    if (item.getContent_type().equalsIgnoreCase("comic")) {
                        itemHolder.getContext().startActivity(AlvoRiaActivity.Companion.createIntentWithComic(itemHolder.getContext(), item));
                    }
                }
            }
        });

        itemHolder.ivInfoComic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComicHelper.showComicInfoDialog(itemHolder.getContext(), item);
            }
        });
    }

    /**
     * Card row views bound from the annotated ids. The constructor sizes them for the current
     * screen.
     */
    public class BookHotItemViewHolder extends BaseItemHolder {
        //binding view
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

            // The context must be a BaseActivity, or this cast throws. Its window manager supplies
            // the display width.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // The card is 150/360 of the screen width, and its height keeps a 103:154 ratio, both
            // using integer division. For a 1080 px screen, width is 1080*150/360 = 450 and height
            // is 450*103/154 = 300.
            int width = (int) (displaymetrics.widthPixels * 150 / 360);
            // cardView, tvTitle and layoutView are read right after super, so they must already be
            // bound by then. Title and count row take the card's width so they line up with it.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.height = (int) (width * 103 / 154);
            layoutParams.width = width;
            ((ConstraintLayout.LayoutParams) tvTitle.getLayoutParams()).width = width;
            ((ConstraintLayout.LayoutParams) layoutView.getLayoutParams()).width = width;
        }
    }
}
