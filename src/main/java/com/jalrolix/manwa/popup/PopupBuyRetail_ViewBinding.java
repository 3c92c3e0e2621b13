/*
 * Binds the three text views of a PopupBuyRetail by id, failing on any missing or mistyped view,
 * and nulls them on unbind.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupBuyRetail_ViewBinding implements Unbinder {
  private PopupBuyRetail target;

  public PopupBuyRetail_ViewBinding(PopupBuyRetail target, View source) {
    this.target = target;

    target.tvPriceChap = Utils.findRequiredViewAsType(source, R.id.tv_price_chap, "field 'tvPriceChap'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupBuyRetail target = this.target;
    // A repeat unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPriceChap = null;
    target.tvLogin = null;
    target.tvAgree = null;
  }
}
