package vn.com.mimenix.projectbase.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.model.ListItem;
import pagination.ItemViewHolder;

/**
 * Each ListItem picks its own layout and view holder from its view type. The holder is kept in the
 * view's tag and rebound when the view is reused.
 */
public class ListViewAdapterLoadMoreRebuild<T extends ListItem> extends ArrayAdapter<T> {
    protected ListViewAdapterLoadMoreRebuild() {
        super(null, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);

        ItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(item.getLayoutResId(item.getViewType()), parent, false);
            holder = item.createViewHolder(item.getViewType(), (ViewGroup)convertView);
            convertView.setTag(holder);
        } else {
            // Recycled views are expected to carry a holder set by this method.
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.bindItem(item);

        return convertView;
    }
}
