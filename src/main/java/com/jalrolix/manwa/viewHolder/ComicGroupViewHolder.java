/*
 * Shows one comic group as a list row, with its name, two tabs that switch a two-column grid
 * between the group's retail and subscriber comics, and a button that opens a filter screen for
 * the group. bindItemHolder reads the ComicGroup held in data and builds a fresh ComicListAdapter
 * on each bind. It picks the tab to show from the group's stored retail flag. The tab click
 * listeners write that flag back into the group, so a later rebind of the same group reopens the
 * tab last chosen. The inner ComicGroupItemViewHolder only holds the row's views.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.Comic;
import com.jalrolix.manwa.model.ComicGroup;

import ui.tabbed.TabFilterFragment;

import adapter.ComicListAdapter;

import java.util.List;

import recycler.holder.BaseItemHolder;
import recycler.holder.BaseViewHolder;

import app.util.NavigationHelper;
import app.util.AppUtils3;

public class ComicGroupViewHolder extends BaseViewHolder<ComicGroup> {

    /**
     * Reassigned on every bind. The click listeners read this field when tapped, not the holder of
     * the bind that attached them.
     */
    private ComicGroupItemViewHolder itemHolder;

    public ComicGroupViewHolder(ComicGroup comicGroup) {
        super(comicGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_comic;
    }

    @Override
    public SimpleViewHolder createItemHolder(View view) {
        return new ComicGroupItemViewHolder(view);
    }

    @Override
    public void bindItemHolder(SimpleViewHolder h, final int position) {
        // The cast assumes h came from createItemHolder above. A null holder or a missing group
        // makes the bind do nothing.
        itemHolder = (ComicGroupItemViewHolder) h;
        if (data == null || itemHolder == null) {
            return;
        }
        try {

            // A blank name leaves whatever text the recycled row already showed.
            if (!AppUtils3.isBlank(data.getName())) {
                itemHolder.tvNameGroup.setText(data.getName());
            }
            // Both tabs hide if either list is null, even when the other list has items; otherwise
            // this bind makes them visible again.
            if (this.data.getList_retail() == null || this.data.getList_subscriber() == null){
                itemHolder.tvRetail.setVisibility(View.GONE);
                itemHolder.tvSubscriber.setVisibility(View.GONE);
            } else {
                itemHolder.tvRetail.setVisibility(View.VISIBLE);
                itemHolder.tvSubscriber.setVisibility(View.VISIBLE);
            }
            // Every bind sets a new two-column grid manager and a new adapter, replacing the ones
            // left over from the row's previous group.
            itemHolder.rvListContent.setLayoutManager(new GridLayoutManager(itemHolder.getContext(), 2));
            // Turning off nested scrolling keeps the inner grid from taking part in the outer
            // list's nested scrolling.
            ViewCompat.setNestedScrollingEnabled(itemHolder.rvListContent, false);
            final ComicListAdapter adapter = new ComicListAdapter();

            // Every comic in both lists is switched to the grid type before display. The change is
            // made on the group's own Comic objects, so it stays in the model.
            if (this.data.getList_retail() != null && data.getList_retail().size() > 0){
                for (Comic comic : data.getList_retail()){
                    comic.setTypeComic(Comic.TypeComic.COMIC_GRID);
                }
            }

            if (this.data.getList_subscriber() != null && data.getList_subscriber().size() > 0){
                for (Comic comic : data.getList_subscriber()){
                    comic.setTypeComic(Comic.TypeComic.COMIC_GRID);
                }
            }

            // Only the last group gets the bottom spacer
            if (position == getAdapter().getItemCount() - 1) {
                // Example: with five groups, getItemCount() is 5 and only position 4 reaches this
                // branch. The else hides a spacer that a recycled row may still show.
                itemHolder.viewSpace.setVisibility(View.VISIBLE);
            } else {
                itemHolder.viewSpace.setVisibility(View.GONE);
            }

            // Tab choice: the stored retail flag wins; otherwise subscriber if it has items, else
            // retail if it has items. With the flag off and both lists null or empty, this bind
            // sets the new empty adapter.
            if (data.isSelecRetail()){
                // The selected tab gets the selected-tab drawable below its text and the base
                // colour. The other tab loses its drawable and takes the muted colour. The same
                // four calls recur in each branch and in both tab listeners.
                itemHolder.tvRetail.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        itemHolder.getContext().getResources().getDrawable(R.drawable.background_selected_tab));
                itemHolder.tvSubscriber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                itemHolder.tvRetail.setTextColor(itemHolder.getContext().getResources().getColor(R.color.base_color));
                itemHolder.tvSubscriber.setTextColor(itemHolder.getContext().getResources().getColor(R.color.color_text_view_more));

                // With the flag set, the retail list is passed even when it is null or empty,
                // unlike in the fallback branches below.
                adapter.setItems(this.data.getList_retail(), true);
                itemHolder.rvListContent.setAdapter(adapter);
            }
            else if(this.data.getList_subscriber() != null && this.data.getList_subscriber().size() > 0){
                itemHolder.tvSubscriber.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        itemHolder.getContext().getResources().getDrawable(R.drawable.background_selected_tab));
                itemHolder.tvRetail.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                itemHolder.tvSubscriber.setTextColor(itemHolder.getContext().getResources().getColor(R.color.base_color));
                itemHolder.tvRetail.setTextColor(itemHolder.getContext().getResources().getColor(R.color.color_text_view_more));

                adapter.setItems(this.data.getList_subscriber(), true);
                itemHolder.rvListContent.setAdapter(adapter);
            } else if (this.data.getList_retail() != null && this.data.getList_retail().size() > 0) {
                itemHolder.tvRetail.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        itemHolder.getContext().getResources().getDrawable(R.drawable.background_selected_tab));
                itemHolder.tvSubscriber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                itemHolder.tvRetail.setTextColor(itemHolder.getContext().getResources().getColor(R.color.base_color));
                itemHolder.tvSubscriber.setTextColor(itemHolder.getContext().getResources().getColor(R.color.color_text_view_more));

                adapter.setItems(this.data.getList_retail(), true);
                itemHolder.rvListContent.setAdapter(adapter);
            } else {
                // No list has items and the flag is off, so the grid gets the empty adapter. This
                // also replaces any adapter left from a previous group.
                itemHolder.rvListContent.setAdapter(adapter);
            }


            itemHolder.tvRetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.clear();
                    // Storing the flag in the group makes a later rebind of this group open on
                    // retail too.
                    data.setSelecRetail(true);
                    itemHolder.tvRetail.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                            itemHolder.getContext().getResources().getDrawable(R.drawable.background_selected_tab));
                    itemHolder.tvSubscriber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    itemHolder.tvRetail.setTextColor(itemHolder.getContext().getResources().getColor(R.color.base_color));
                    itemHolder.tvSubscriber.setTextColor(itemHolder.getContext().getResources().getColor(R.color.color_text_view_more));
                    List<Comic> listRetail = data.getList_retail();
                    // The list is passed as stored, without the emptiness check used at bind time.
                    adapter.setItems(listRetail, true);
                    itemHolder.rvListContent.setAdapter(adapter);
                }
            });

            itemHolder.tvSubscriber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With the flag off, a rebind picks subscriber only when that list has items
                    // and otherwise falls back to retail, so this choice may not survive a rebind.
                    data.setSelecRetail(false);
                    adapter.clear();
                    itemHolder.tvSubscriber.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                            itemHolder.getContext().getResources().getDrawable(R.drawable.background_selected_tab));
                    itemHolder.tvRetail.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
                    itemHolder.tvSubscriber.setTextColor(itemHolder.getContext().getResources().getColor(R.color.base_color));
                    itemHolder.tvRetail.setTextColor(itemHolder.getContext().getResources().getColor(R.color.color_text_view_more));
                    List<Comic> listSubScriber = data.getList_subscriber();
                    adapter.setItems(listSubScriber, true);
                    itemHolder.rvListContent.setAdapter(adapter);
                }
            });

            itemHolder.btnViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the group's name and id to the new TabFilterFragment under these two
                    // string keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("bundle name type", data.getName());
                    bundle.putInt("bundle id type", data.getId());
                    NavigationHelper.addFragment(itemHolder.getContext(), new TabFilterFragment(), bundle);
                }
            });

        } catch (Exception e) {
            // Any exception stops the remaining steps and is discarded. Steps after the failing
            // one, including the listeners, are skipped for this bind.
            e.getMessage();
        }
    }

    /**
     * Holds the row's views. The constructor of the matching _ViewBinding class fills these
     * fields, and its unbind sets them back to null.
     */
    public class ComicGroupItemViewHolder extends BaseItemHolder {

        @BindView(R.id.view_space)
        View viewSpace;
        @BindView(R.id.tv_name_group)
        TextView tvNameGroup;
        @BindView(R.id.tv_retail)
        TextView tvRetail;
        @BindView(R.id.tv_subscriber)
        TextView tvSubscriber;
        @BindView(R.id.rv_list_content)
        RecyclerView rvListContent;
        @BindView(R.id.btn_view_more)
        TextView btnViewMore;

        public ComicGroupItemViewHolder(View itemView) {
            super(itemView);
        }
    }

}
