/*
 * Base holder for list rows: subclasses draw one item in bindItem. The adapter calls onAttached
 * and onDetached as the row enters or leaves the window, and gives the holder a weak reference to
 * itself.
 */
package pagination;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import app.model.ListItem;

public abstract class ItemViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {
    /**
     * WeakReference, so the holder does not keep the adapter reachable.
     */
    private WeakReference<RecyclerView.Adapter<?>> adapter;

    public abstract void bindItem(T item);

    public void onAttached() {

    }

    public void onDetached() {

    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = new WeakReference<>(adapter);
    }

    protected ItemViewHolder(View itemView) {
        super(itemView);
    }
}
