/*
 * Contract for a binder: how many rows it covers, one view type for them, and how it creates and
 * fills their holder.
 */
package recycler.binder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewBinder<T extends RecyclerView.ViewHolder> {

    public abstract int getCount();

    public abstract int getViewType();

    public abstract T createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder, int viewType);
}
