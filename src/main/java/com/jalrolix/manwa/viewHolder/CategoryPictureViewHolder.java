/*
 * Shows one category picture. The outer holder carries a CategoryPictureItem and its layout and
 * builds a CategoryPictureItemViewHolder for an inflated view. On bind it loads the item's image
 * URL into the holder's only image view, with a fallback drawable for loading and failure.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import app.model.CategoryPictureItem;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

public class CategoryPictureViewHolder extends BaseViewHolder<CategoryPictureItem> {
    private CategoryPictureItemViewHolder itemHolder;

    public CategoryPictureViewHolder(CategoryPictureItem item){
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_category_paint;
    }

    @Override
    public SimpleViewHolder createViewHolder(View itemView) {
        return new CategoryPictureItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        this.itemHolder = (CategoryPictureItemViewHolder) holder;
        // A null item or null holder leaves the image unchanged, so a recycled cell keeps its old
        // picture. A holder of another type has already thrown ClassCastException on the cast
        // above.
        if (this.item != null && this.itemHolder !=null) {

            this.itemHolder.imgPaint.setPlaceholderImage2(R.drawable.bg_default_notification)
                            .setFailureImage2(R.drawable.bg_default_notification)
                    .loadImage(this.item.getImageUrl());

        }
    }

    public class CategoryPictureItemViewHolder extends BaseItemHolder {
        @BindView(R.id.imgPaint)
        FAImageView imgPaint;

        public CategoryPictureItemViewHolder(View itemView) {
            super(itemView);
        }

    }
}
