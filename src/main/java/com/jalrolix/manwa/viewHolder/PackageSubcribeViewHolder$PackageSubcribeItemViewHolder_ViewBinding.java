/*
 * Looks up the name text and the divider line of a subscription package row by id and stores them
 * in a PackageSubcribeItemViewHolder. A missing id or a wrong view type fails at construction.
 * unbind nulls both fields and the target, so only the first call succeeds.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PackageSubcribeViewHolder$PackageSubcribeItemViewHolder_ViewBinding implements Unbinder {
  private PackageSubcribeViewHolder.PackageSubcribeItemViewHolder target;

  public PackageSubcribeViewHolder$PackageSubcribeItemViewHolder_ViewBinding(
      PackageSubcribeViewHolder.PackageSubcribeItemViewHolder target, View source) {
    this.target = target;

    target.tvNamePackage = Utils.findRequiredViewAsType(source, R.id.tv_name_package, "field 'tvNamePackage'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    PackageSubcribeViewHolder.PackageSubcribeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNamePackage = null;
    target.viewLine = null;
  }
}
