/*
 * Shows a group of recommended comics as a two-column grid inside one row of an outer list.
 * Binding casts the holder, builds a fresh ComicListAdapter from the item's recommendation list,
 * and attaches that adapter along with a new grid layout manager.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.RelateComicObj;

import adapter.ComicListAdapter;

import java.util.List;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

public class RelateComicViewHolder extends BaseViewHolder<RelateComicObj> {
    public RelateComicViewHolder(RelateComicObj item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_relate_group;
    }

    @Override
    public SimpleViewHolder createViewHolder(View convertView) {
        return new RelateComicItemHolder(convertView);
    }

    private RelateComicItemHolder itemHolder;

    @Override
    public void bindViewHolder(SimpleViewHolder vh, int position) {
        itemHolder = (RelateComicItemHolder) vh;
        if (null == item || null == itemHolder) {
            return;
        }

        // A new adapter and layout manager are made on every bind, so a recycled row never keeps
        // the previous group's comics.
        ComicListAdapter comicListAdapter = new ComicListAdapter();
        // The raw List cast lets the recommendation list reach appendItems whatever element type
        // it is declared with.
        comicListAdapter.appendItems((List) item.getListRecommend());


        itemHolder.rvListRelate.setLayoutManager(new GridLayoutManager(itemHolder.getContext(), 2));
        itemHolder.rvListRelate.setAdapter(comicListAdapter);
    }


    public class RelateComicItemHolder extends BaseItemHolder {
        @BindView(R.id.rvListRelate)
        RecyclerView rvListRelate;
        @BindView(R.id.ivSuggest)
        ImageView ivSuggest;

        public RelateComicItemHolder(View itemView) {
            super(itemView);
        }

    }
}
