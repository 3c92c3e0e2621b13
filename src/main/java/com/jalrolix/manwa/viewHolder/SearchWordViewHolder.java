/*
 * Shows one search term as a single text row. The outer class supplies the layout and the holder
 * type to the list, and bindViewHolder writes the item's word into the holder's text view.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.SearchWord;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

public class SearchWordViewHolder extends BaseViewHolder<SearchWord> {

    public class SearchWordItemViewHolder extends BaseItemHolder {
        @BindView(R.id.tv_search_word)
        TextView tv_search;

        public SearchWordItemViewHolder(View itemView) {
            super(itemView);
        }

    }

    public SearchWordViewHolder(SearchWord item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_word;
    }

    @Override
    public SimpleViewHolder createViewHolder(View convertView) {
        return new SearchWordItemViewHolder(convertView);
    }

    private SearchWordItemViewHolder itemHolder;

    @Override
    public void bindViewHolder(SimpleViewHolder vh, int position) {
        itemHolder = (SearchWordItemViewHolder) vh;
        // A null item returns before the view is touched, so the row keeps the text from its
        // previous bind.
        if (null == item) {
            return;
        }

        itemHolder.tv_search.setText(item.getWordSearch());

    }
}
