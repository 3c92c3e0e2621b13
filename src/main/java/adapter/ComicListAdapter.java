package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listener.ItemClickListener;
import recycler.binder.ItemAdapter;
import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

/**
 * The list adapter of the app: one row per model, each model giving its own row binder
 * (ViewBinderProvider), plus an optional row-tap listener.
 */
public class ComicListAdapter extends ItemAdapter {
    private ItemClickListener itemClickListener;

    public ComicListAdapter() {
        super();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Adds the given models after the rows already there (a page of a paged list); callers clear
     * first to start again.
     */
    public void setItems(List<? extends ViewBinderProvider> models, boolean requestModelBuild) {
        addItems(models, requestModelBuild);
    }

    public void setItems(List<? extends ViewBinderProvider> models) {
        setItems(models, true);
    }

    public void setData(List<? extends ViewBinderProvider> models, boolean requestModelBuild) {
        setItems(models, requestModelBuild);
    }

    public void clear() {
        clearItems();
    }

    /** Replaces every row with the given models. */
    public void replaceAll(List<? extends ViewBinderProvider> models) {
        replaceItems(models, true);
    }

    public void replaceItems(List<? extends ViewBinderProvider> models, boolean requestModelBuild) {
        clearItems();
        setItems(models, requestModelBuild);
    }

    public void reset() {
        clear();
    }

    public List<ViewBinder> getItems() {
        return getBinders();
    }

    /**
     * The model shown at a position.
     */
    public Object getItem(int position) {
        return getItemData(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Set before the row binds, so a row that handles its own taps keeps them.
        if (itemClickListener != null) {
            final RecyclerView.ViewHolder holder = viewHolder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && itemClickListener != null) {
                        itemClickListener.onItemClick(v, pos);
                    }
                }
            });
        }
        super.onBindViewHolder(viewHolder, position);
    }
}
