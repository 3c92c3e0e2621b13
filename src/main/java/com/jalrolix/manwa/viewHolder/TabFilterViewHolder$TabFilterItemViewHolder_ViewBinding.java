/*
 * Binds the filter-tab label TextView into its holder when constructed, and clears that field
 * again on unbind.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class TabFilterViewHolder$TabFilterItemViewHolder_ViewBinding implements Unbinder {
  private TabFilterViewHolder.TabFilterItemViewHolder target;

  public TabFilterViewHolder$TabFilterItemViewHolder_ViewBinding(
      TabFilterViewHolder.TabFilterItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming tvTabName if tv_tab_name is missing or is
    // not a TextView.
    target.tvTabName = Utils.findRequiredViewAsType(source, R.id.tv_tab_name, "field 'tvTabName'", TextView.class);
  }

  @Override
  public void unbind() {
    TabFilterViewHolder.TabFilterItemViewHolder target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabName = null;
  }
}
