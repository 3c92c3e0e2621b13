/*
 * Shows one home category as an icon with a title. The outer holder keeps the CategoryHomeItem and
 * the layout ID, and createViewHolder makes the inner holder for an inflated view. bindViewHolder
 * then loads the icon URL and sets the title text.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import app.model.CategoryHomeItem;

import butterknife.BindView;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import recycler.binder.SimpleViewHolder;

public class CategoryHomeViewHolder extends BaseViewHolder<CategoryHomeItem> {
    private CategoryHomeItemViewHolder itemHolder;

    public CategoryHomeViewHolder(CategoryHomeItem item){
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_category_home;
    }

    @Override
    public SimpleViewHolder createViewHolder(View itemView) {
        return new CategoryHomeItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        this.itemHolder = (CategoryHomeItemViewHolder) holder;
        // A null holder passes the cast above, so this check catches it along with a null item. In
        // either case the views keep their previous content.
        if (this.item != null &&this.itemHolder !=null) {

            // The notification background drawable serves both while the icon loads and when
            // loading fails.
            this.itemHolder.imgCategory.setPlaceholderImage2(R.drawable.bg_default_notification)
                    .setFailureImage2(R.drawable.bg_default_notification)
                    .loadImage(this.item.getIconUrl());
            this.itemHolder.txtNameCategory.setText(this.item.getTitleIcon());
        }
    }

    public class CategoryHomeItemViewHolder extends BaseItemHolder {
        @BindView(R.id.imgCategory)
        FAImageView imgCategory;
        @BindView(R.id.txtNameCategory)
        TextView txtNameCategory;

        public CategoryHomeItemViewHolder(View itemView) {
            super(itemView);
        }

    }
}
