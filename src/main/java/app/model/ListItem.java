package app.model;

import android.view.ViewGroup;

import pagination.ItemViewHolder;

/**
 * A row of the paged lists: its view type, the layout for a type, the holder it binds with, and
 * the group stamped on each loaded page.
 */
public interface ListItem {

    int getViewType();

    int getLayoutRes(int viewType);

    /** Same as getLayoutRes. */
    default int getLayoutResId(int viewType) {
        return getLayoutRes(viewType);
    }

    ItemViewHolder<?> createViewHolder(int viewType, ViewGroup parent);

    void setItemGroup(int itemGroup);
}
