/*
 * Connects the six view fields of a PopupBuyChap to views found by id in the inflated layout, and
 * nulls them again on unbind.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupBuyChap_ViewBinding implements Unbinder {
  private PopupBuyChap target;

  public PopupBuyChap_ViewBinding(PopupBuyChap target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type stops binding with an
    // exception that names the field.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.ic_popup_close, "field 'btnClose'", ImageButton.class);
    target.tvMyCoin = Utils.findRequiredViewAsType(source, R.id.tv_my_coin, "field 'tvMyCoin'", TextView.class);
    target.tvPriceChap = Utils.findRequiredViewAsType(source, R.id.tv_price_chap, "field 'tvPriceChap'", TextView.class);
    target.tvPriceComic = Utils.findRequiredViewAsType(source, R.id.tv_price_comic, "field 'tvPriceComic'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnArgree = Utils.findRequiredViewAsType(source, R.id.btn_argree, "field 'btnArgree'", Button.class);
  }

  @Override
  public void unbind() {
    PopupBuyChap target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail with the exception above
    // instead of passing silently.
    this.target = null;

    target.btnClose = null;
    target.tvMyCoin = null;
    target.tvPriceChap = null;
    target.tvPriceComic = null;
    target.btnCancel = null;
    target.btnArgree = null;
  }
}
