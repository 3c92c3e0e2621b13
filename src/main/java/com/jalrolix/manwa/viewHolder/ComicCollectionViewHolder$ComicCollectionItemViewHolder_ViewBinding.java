/*
 * Connects a home collection row holder to its views and releases them again. The constructor
 * looks up the group name text, the view-all text, the horizontal list and the parent layout by
 * id, and it fails if any of them is missing or has another type. unbind nulls the four fields and
 * throws when the target was already cleared, so it must be called once per binding.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class ComicCollectionViewHolder$ComicCollectionItemViewHolder_ViewBinding implements Unbinder {
    private ComicCollectionViewHolder.ComicCollectionItemViewHolder target;

    public ComicCollectionViewHolder$ComicCollectionItemViewHolder_ViewBinding(
    ComicCollectionViewHolder.ComicCollectionItemViewHolder target, View source) {
        this.target = target;

        target.tvNameGroup = Utils.findRequiredViewAsType(source, R.id.tv_name_group, "field 'tvNameGroup'", TextView.class);
        target.tvViewAll = Utils.findRequiredViewAsType(source, R.id.tv_view_all, "field 'tvViewAll'", TextView.class);
        target.rvListContent = Utils.findRequiredViewAsType(source, R.id.rv_list_content, "field 'rvListContent'", RecyclerView.class);
        target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ComicCollectionViewHolder.ComicCollectionItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNameGroup = null;
        target.tvViewAll = null;
        target.rvListContent = null;
        target.layoutParent = null;
    }
}
