/*
 * Renders one filter tab label and styles it from the model's selected flag. A selected tab gets
 * white text with a drawable below it; an unselected tab gets the unselected colour and no
 * drawables. BaseViewHolder calls getLayoutId, createViewHolder and bindViewHolder in turn, and no
 * click handling is installed here.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.TabFilter;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

public class TabFilterViewHolder extends BaseViewHolder<TabFilter> {

    private TabFilterItemViewHolder tabFilterItemHolder;

    public TabFilterViewHolder(TabFilter model) {
        super(model);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tab_filter;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new TabFilterItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder simpleViewHolder, int position) {
        tabFilterItemHolder = (TabFilterItemViewHolder) simpleViewHolder;

        if (tabFilterItemHolder == null || item == null) return;

        // getTab_name supplies the label text as is, with no HTML parsing.
        tabFilterItemHolder.tvTabName.setText(item.getTab_name());
        if (item.isSelected()) {
            tabFilterItemHolder.tvTabName.setTextColor(tabFilterItemHolder.getContext().getResources().getColor(R.color.white));
            // Only the bottom compound drawable is set; the start, top and end slots are passed
            // null.
            tabFilterItemHolder.tvTabName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, tabFilterItemHolder.getContext().getResources().getDrawable(R.drawable.background_selected_tab_type));
        } else {
            // Both branches set the colour and the drawables, so a reused row that showed a
            // selected tab loses the bottom drawable and white text when it is bound to an
            // unselected one.
            tabFilterItemHolder.tvTabName.setTextColor(tabFilterItemHolder.getContext().getResources().getColor(R.color.color_text_unselec_tab));
            tabFilterItemHolder.tvTabName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

    }

    public class TabFilterItemViewHolder extends BaseItemHolder {

        @BindView(R.id.tv_tab_name)
        TextView tvTabName;

        public TabFilterItemViewHolder(View view) {
            super(view);
        }

    }

}
