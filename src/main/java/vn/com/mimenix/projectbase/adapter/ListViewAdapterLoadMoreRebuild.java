/*
 * ArrayAdapter whose ListItem elements choose their own layout and view holder by view type. A
 * recycled view is reused only when the type it was built for equals the current item's type; that
 * type is tracked in a WeakHashMap keyed by view, so entries can drop out once views are
 * collected.
 */
package vn.com.mimenix.projectbase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.Map;
import java.util.WeakHashMap;

import app.model.ListItem;
import pagination.ItemViewHolder;

public class ListViewAdapterLoadMoreRebuild<T extends ListItem> extends ArrayAdapter<T> {
    private final Map<View, Object> viewTypes = new WeakHashMap<>();
    protected ListViewAdapterLoadMoreRebuild(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);

        ItemViewHolder holder;
        Object viewType = item.getViewType();
        // A fresh or mismatched view is replaced: the item's layout is inflated, its holder stored
        // as the tag and the view's type recorded before binding.
        if (convertView == null || !viewType.equals(viewTypes.get(convertView))) {
            convertView = LayoutInflater.from(getContext()).inflate(item.getLayoutResId(item.getViewType()), parent, false);
            holder = item.createViewHolder(item.getViewType(), (ViewGroup)convertView);
            convertView.setTag(holder);
            viewTypes.put(convertView, viewType);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.bindItem(item);

        return convertView;
    }
}
