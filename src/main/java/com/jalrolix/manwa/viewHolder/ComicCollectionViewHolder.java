/*
 * Shows one ComicGroup as a home row: a title, a horizontally scrolling list of its comics and a
 * view-all link. bindViewHolder creates a new ComicListAdapter on each bind, marks each comic in
 * the group as new, and collapses the row when the group has no comics. The view-all link opens a
 * filter tab for the same group.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;
import recycler.binder.ItemAdapter;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.Comic;
import com.jalrolix.manwa.model.ComicGroup;

import ui.tabbed.TabFilterFragment;
import adapter.ComicListAdapter;

import java.util.List;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.util.DpUtils;
import app.util.NavigationHelper;
import app.util.AppUtils3;

public class ComicCollectionViewHolder extends BaseViewHolder<ComicGroup> {

    private ComicCollectionItemViewHolder itemHolder;

    public ComicCollectionViewHolder(ComicGroup data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_collection;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new ComicCollectionItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder viewHolder, int position) {

        itemHolder = (ComicCollectionItemViewHolder) viewHolder;
        // A new horizontal layout manager is set on every bind, so the inner list always scrolls
        // sideways.
        itemHolder.rvListContent.setLayoutManager(new LinearLayoutManager(itemHolder.getContext(), LinearLayoutManager.HORIZONTAL, false));

        if (data == null || itemHolder == null) return;

        try {
            ItemAdapter itemAdapter = new ComicListAdapter();

            // A blank name leaves the title text unchanged, so a reused row keeps the title it
            // showed before.
            if (!AppUtils3.isBlank(data.getName())) itemHolder.tvNameGroup.setText(data.getName());

            // 21 dp is converted to pixels and used as the row's top margin when the row has
            // comics.
            int margin = DpUtils.dpToPx(itemHolder.itemView.getContext(), 21.0);

            if (data.getList() != null && data.getList().size() > 0) {
                itemHolder.itemView.setVisibility(View.VISIBLE);

                // The params are rebuilt as full width and content height with the top margin.
                // This restores a row that an earlier bind collapsed to 0 by 0.
                ViewGroup.LayoutParams mViewParams = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                RecyclerView.LayoutParams itemLayoutParams = new RecyclerView.LayoutParams(mViewParams);
                itemLayoutParams.setMargins(0, margin, 0, 0);
                itemHolder.itemView.setLayoutParams(itemLayoutParams);

                // Every comic in the group is switched to TypeComic.NEW before it goes to the
                // adapter, and the change is made on the group's own Comic objects.
                for (Comic comic : data.getList()) {
                    comic.setTypeComic(Comic.TypeComic.NEW);
                }

                // The raw List cast lets the list of comics pass where addItems expects the
                // adapter's own item type.
                itemAdapter.addItems((List) data.getList(), true);
                itemHolder.rvListContent.setAdapter(itemAdapter);
            } else {
                // Collapse the row when the group has no comics
                itemHolder.itemView.setVisibility(View.GONE);
                // Zero width and height params make the hidden row take no space in the parent
                // list.
                itemHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }

            // The view-all listener is attached whether or not the group has comics. It passes the
            // group name, the group id and a hot flag set to true to the filter tab.
            itemHolder.tvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bundle name type", data.getName());
                    bundle.putInt("bundle id type", data.getId());
                    bundle.putBoolean("bundle is hot", true);
                    NavigationHelper.addFragment(itemHolder.getContext(), new TabFilterFragment(), bundle);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public class ComicCollectionItemViewHolder extends BaseItemHolder {

        @BindView(R.id.tv_name_group)
        TextView tvNameGroup;

        @BindView(R.id.tv_view_all)
        TextView tvViewAll;

        @BindView(R.id.rv_list_content)
        RecyclerView rvListContent;

        @BindView(R.id.layout_parent)
        ConstraintLayout layoutParent;

        public ComicCollectionItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
