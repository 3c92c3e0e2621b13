/*
 * Binds the package row's three TextViews (duration, sale badge and price) into its holder when
 * constructed, and nulls all three on unbind.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class XuViewHolder$PackageMangaItemViewHolder_ViewBinding implements Unbinder {
  private XuViewHolder.PackageMangaItemViewHolder target;

  public XuViewHolder$PackageMangaItemViewHolder_ViewBinding(
      XuViewHolder.PackageMangaItemViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails with an error naming its field if that id is missing
    // from the row or is not a TextView.
    target.tvTimePackage = Utils.findRequiredViewAsType(source, R.id.tv_time_package, "field 'tvTimePackage'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvPricePackage = Utils.findRequiredViewAsType(source, R.id.tv_price_package, "field 'tvPricePackage'", TextView.class);
  }

  @Override
  public void unbind() {
    XuViewHolder.PackageMangaItemViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimePackage = null;
    target.tvSale = null;
    target.tvPricePackage = null;
  }
}
