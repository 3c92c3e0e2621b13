/*
 * Binds the eight views of a package card, six text views and two linear layouts, into a
 * PackageItemViewHolder. Every lookup in the constructor fails at once if its id is missing or its
 * view has another type, so the item layout must contain all of them. unbind releases them again.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PackageViewHolder$PackageItemViewHolder_ViewBinding implements Unbinder {
  private PackageViewHolder.PackageItemViewHolder target;

  public PackageViewHolder$PackageItemViewHolder_ViewBinding(
      PackageViewHolder.PackageItemViewHolder target, View source) {
    this.target = target;

    target.tvTimePackage = Utils.findRequiredViewAsType(source, R.id.tv_time_package, "field 'tvTimePackage'", TextView.class);
    target.tvBonusPoint = Utils.findRequiredViewAsType(source, R.id.tv_bonus_point, "field 'tvBonusPoint'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    // layoutSale and layoutItem are checked as LinearLayout, matching the field types the holder
    // declares.
    target.layoutSale = Utils.findRequiredViewAsType(source, R.id.layout_sale, "field 'layoutSale'", LinearLayout.class);
    target.tvPricePackage = Utils.findRequiredViewAsType(source, R.id.tv_price_package, "field 'tvPricePackage'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PackageViewHolder.PackageItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind finds null above and throws instead of clearing
    // the fields twice.
    this.target = null;

    target.tvTimePackage = null;
    target.tvBonusPoint = null;
    target.tvDescription = null;
    target.tvOldPrice = null;
    target.tvSale = null;
    target.layoutSale = null;
    target.tvPricePackage = null;
    target.layoutItem = null;
  }
}
