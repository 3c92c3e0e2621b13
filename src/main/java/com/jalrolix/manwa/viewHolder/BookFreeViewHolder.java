/*
 * Shows one free-list book as a grid cell. The outer holder wraps a FreeHotObj and names the
 * layout, createViewHolder builds the inner holder, and bindViewHolder fills it. The inner holder
 * fixes the cover frame and the title and author widths from the screen width once, when it is
 * built. Binding then only sets text, the cover image and visibilities that depend on the object
 * type.
 */
package com.jalrolix.manwa.viewHolder;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import app.util.DpUtils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.model.FreeHotAuthor;
import com.jalrolix.manwa.model.FreeHotObj;

import java.util.List;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import recycler.binder.SimpleViewHolder;

public class BookFreeViewHolder extends BaseViewHolder<FreeHotObj> {
    /**
     * Last holder passed to bindViewHolder; each bind replaces it.
     */
    private BookFreeItemViewHolder itemHolder;

    public BookFreeViewHolder(FreeHotObj item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_book_free;
    }

    @Override
    public SimpleViewHolder createViewHolder(View itemView) {
        return new BookFreeItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        this.itemHolder = (BookFreeItemViewHolder) holder;
        // A null item leaves every view as the recycled holder last showed it.
        if (this.item != null) {
            List<FreeHotAuthor> listAuthor = this.item.getAuthors();
            // Author names are joined with ", " in list order, so [A, B, C] gives "A, B, C". With
            // a null or empty list the author text is cleared.
            if (listAuthor != null && listAuthor.size() > 0) {
                StringBuilder nameAuThor = new StringBuilder();
                for (int i = 0; i < listAuthor.size(); i++) {
                    nameAuThor.append(listAuthor.get(i).getName());
                    if (i < listAuthor.size() - 1) {
                        nameAuThor.append(", ");
                    }
                }
                this.itemHolder.nameAuthor.setText(nameAuThor.toString());
            } else {
                this.itemHolder.nameAuthor.setText("");
            }
            // The label icon is hidden on every bind, whatever the item.
            this.itemHolder.ivLabelBook.setVisibility(View.GONE);
            this.itemHolder.titleBook.setText(this.item.getObject_name());
            this.itemHolder.book_thumb.setPlaceholderImage2(R.drawable.bg_default_notification)
                    .setFailureImage2(R.drawable.bg_default_notification)
                    .setBorderWidth(3.0F)
                    .loadImage(this.item.getThumb());
            // getObject_type() must be non-null, since equals is called on it. Only the exact
            // string audio_book shows the background and play button; other types hide them and
            // the count row.
            if (this.item.getObject_type().equals("audio_book")) {
                itemHolder.bg_thumb.setVisibility(View.VISIBLE);
                itemHolder.btn_play.setVisibility(View.VISIBLE);
            } else {
                itemHolder.layout_count.setVisibility(View.GONE);
                itemHolder.bg_thumb.setVisibility(View.GONE);
                itemHolder.btn_play.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Holds one cell's views, which the binding class sets, and sizes the cell in its constructor.
     */
    public class BookFreeItemViewHolder extends BaseItemHolder {
        @BindView(R.id.tv_title_book)
        TextView titleBook;
        @BindView(R.id.tv_name_author)
        TextView nameAuthor;
        @BindView(R.id.img_book_cover)
        FAImageView book_thumb;
        @BindView(R.id.img_background)
        ImageView bg_thumb;
        @BindView(R.id.btnPlay)
        ImageView btn_play;
        @BindView(R.id.tvTimeOfAudio)
        TextView tv_timeAudio;
        @BindView(R.id.iv_listen_audio)
        ImageView iv_listen_audio;
        @BindView(R.id.iv_label_book)
        ImageView ivLabelBook;
        @BindView(R.id.layout_item)
        View layout_item;
        @BindView(R.id.frameLayout)
        View layout_img;
        @BindView(R.id.tv_viewcount)
        TextView tv_viewcount;
        @BindView(R.id.layout_count)
        LinearLayout layout_count;

        public BookFreeItemViewHolder(View itemView) {
            super(itemView);
            // Size the cover and the text columns from the screen width and the grid size
            DisplayMetrics metrics = new DisplayMetrics();
            ((MainActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            final int paddingTitle = DpUtils.dpToPx(getContext(), getContext().getResources().getInteger(R.integer.dimen_height_title));
            int widthScreen = metrics.widthPixels;
            // Casting to float before dividing keeps the fractions. For example, a 1080 px screen
            // with paddingTitle 40, size_item_grid 3 and size_item_padding 4 gives witdhGiuaAn1 =
            // 1040 / 3 ≈ 346.7 and witdhGiuaAn = 920 / 3 ≈ 306.7.
            float witdhGiuaAn1 = (float) (widthScreen - paddingTitle) / getContext().getResources().getInteger(R.integer.size_item_grid);
            float witdhGiuaAn = (float) (widthScreen - (paddingTitle * (getContext().getResources().getInteger(R.integer.size_item_padding)))) / getContext().getResources().getInteger(R.integer.size_item_grid);
            // The frame is the wider width by witdhGiuaAn * 41 / 28, each truncated to int: 346 by
            // 449 px in the example.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) witdhGiuaAn1, (int) (witdhGiuaAn * 41 / 28));
            // These views must already be bound when super returns, or this throws
            // NullPointerException. The title and author take the narrower width, 306 px in the
            // example.
            layout_img.setLayoutParams(params);
            ((ConstraintLayout.LayoutParams) titleBook.getLayoutParams()).width = (int) witdhGiuaAn;
            ((ConstraintLayout.LayoutParams) nameAuthor.getLayoutParams()).width = (int) witdhGiuaAn;
            // Hidden once here; bindViewHolder never shows it again.
            iv_listen_audio.setVisibility(View.GONE);
        }
    }

}
