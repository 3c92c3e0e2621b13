/*
 * Attaches the three text views of a package row to a PackageMangaItemViewHolder by id and later
 * detaches them. Each lookup fails at once if its id is missing or the view is not a TextView.
 * unbind nulls the fields and the target, so a second call throws IllegalStateException.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PackageMangaViewHolder$PackageMangaItemViewHolder_ViewBinding implements Unbinder {
  private PackageMangaViewHolder.PackageMangaItemViewHolder target;

  public PackageMangaViewHolder$PackageMangaItemViewHolder_ViewBinding(
      PackageMangaViewHolder.PackageMangaItemViewHolder target, View source) {
    this.target = target;

    target.tvTimePackage = Utils.findRequiredViewAsType(source, R.id.tv_time_package, "field 'tvTimePackage'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvPricePackage = Utils.findRequiredViewAsType(source, R.id.tv_price_package, "field 'tvPricePackage'", TextView.class);
  }

  @Override
  public void unbind() {
    PackageMangaViewHolder.PackageMangaItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimePackage = null;
    target.tvSale = null;
    target.tvPricePackage = null;
  }
}
