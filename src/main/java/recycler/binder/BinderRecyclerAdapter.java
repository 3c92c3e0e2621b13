/*
 * Adapter base that hands row creation and binding to binder objects. Creation finds a binder by
 * view type and lets it inflate the holder. Binding takes the binder at the position and passes it
 * the holder with viewTypeAt's value for that position.
 */
package recycler.binder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BinderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public abstract int getItemCount();

    public abstract <T extends ViewBinder> T getBinder(int position);

    public abstract <T extends ViewBinder> T findBinderByType(int viewType);

    public abstract int viewTypeAt(int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = viewTypeAt(position);
        ViewBinder viewBinder = getBinder(position);
        viewBinder.bindViewHolder(viewHolder, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewBinder binder = findBinderByType(viewType);
        return binder.createViewHolder(parent);
    }
}
