package app.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drawer-menu row: binds one item and handles the tap on the whole row.
 */
public abstract class BaseCategoryHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseCategoryHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public abstract void bind(T data);
}
