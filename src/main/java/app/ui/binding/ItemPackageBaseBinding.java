/*
 * An abstract data-binding base for a package item layout. It exposes a background
 * ConstraintLayout, a logo image, a top row, five text views (name, description, price, unit,
 * percent) and a plain View. A subclass such as ItemPackageBinding resolves these from its mapped
 * bindings array and passes them to the constructor, which hands the first three arguments to
 * ViewDataBinding and stores the views in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPackageBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cslBackground;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout lnlTop;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtNamePackage;

  @NonNull
  public final TextView txtPercent;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtUnit;

  /**
   * Typed only as View, so it offers just the View methods without a cast.
   */
  @NonNull
  public final View view;

  /**
   * The parameter order puts txtDescription before txtNamePackage, and a subclass must follow it
   * exactly. Both are TextViews, so a swap would compile yet bind each text to the other's view.
   */
  protected ItemPackageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cslBackground, ImageView imgLogo, LinearLayout lnlTop,
      TextView txtDescription, TextView txtNamePackage, TextView txtPercent, TextView txtPrice,
      TextView txtUnit, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cslBackground = cslBackground;
    this.imgLogo = imgLogo;
    this.lnlTop = lnlTop;
    this.txtDescription = txtDescription;
    this.txtNamePackage = txtNamePackage;
    this.txtPercent = txtPercent;
    this.txtPrice = txtPrice;
    this.txtUnit = txtUnit;
    this.view = view;
  }
}
