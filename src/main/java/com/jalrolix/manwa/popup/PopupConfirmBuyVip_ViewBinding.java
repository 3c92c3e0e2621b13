/*
 * Assigns the five view fields of PopupConfirmBuyVip from the inflated layout and sets them to
 * null on unbind.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupConfirmBuyVip_ViewBinding implements Unbinder {
  private PopupConfirmBuyVip target;

  /**
   * Every lookup is required. A missing id, or a typed view of another class, throws at bind time
   * instead of leaving a null field for initView to hit.
   */
  public PopupConfirmBuyVip_ViewBinding(PopupConfirmBuyVip target, View source) {
    this.target = target;

    target.vPopupBg = Utils.findRequiredView(source, R.id.v_popup_bg, "field 'vPopupBg'");
    target.icPopupLogo = Utils.findRequiredViewAsType(source, R.id.ic_popup_logo, "field 'icPopupLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupConfirmBuyVip target = this.target;
    // Throws on a second call. The target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPopupBg = null;
    target.icPopupLogo = null;
    target.tvTitle = null;
    target.viewTop = null;
    target.tvAgree = null;
  }
}
