/*
 * Attaches the six views of a PopupBuyVip from the inflated layout by id, and releases them on
 * unbind.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupBuyVip_ViewBinding implements Unbinder {
  private PopupBuyVip target;

  public PopupBuyVip_ViewBinding(PopupBuyVip target, View source) {
    this.target = target;

    // vPopupBg and viewTop are kept as plain View, so only their presence is checked. The other
    // lookups also require the named type.
    target.vPopupBg = Utils.findRequiredView(source, R.id.v_popup_bg, "field 'vPopupBg'");
    target.icPopupLogo = Utils.findRequiredViewAsType(source, R.id.ic_popup_logo, "field 'icPopupLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.rvListPackage = Utils.findRequiredViewAsType(source, R.id.rv_list_package, "field 'rvListPackage'", RecyclerView.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PopupBuyVip target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any second unbind into an IllegalStateException rather than a
    // repeat clear.
    this.target = null;

    target.vPopupBg = null;
    target.icPopupLogo = null;
    target.tvTitle = null;
    target.viewTop = null;
    target.rvListPackage = null;
    target.layoutLogin = null;
  }
}
