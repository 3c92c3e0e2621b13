/*
 * Binds the six views of PopupRegisterApp by id from the inflated layout and sets them to null on
 * unbind. The two plain View fields use findRequiredView; the typed ones use
 * findRequiredViewAsType, which also checks the class. A missing id therefore fails at bind time,
 * not later as a null reference.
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

public class PopupRegisterApp_ViewBinding implements Unbinder {
  private PopupRegisterApp target;

  public PopupRegisterApp_ViewBinding(PopupRegisterApp target, View source) {
    this.target = target;

    target.vPopupBg = Utils.findRequiredView(source, R.id.v_popup_bg, "field 'vPopupBg'");
    target.icPopupLogo = Utils.findRequiredViewAsType(source, R.id.ic_popup_logo, "field 'icPopupLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.rvListPackage = Utils.findRequiredViewAsType(source, R.id.rv_list_package, "field 'rvListPackage'", RecyclerView.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PopupRegisterApp target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPopupBg = null;
    target.icPopupLogo = null;
    target.tvTitle = null;
    target.viewTop = null;
    target.rvListPackage = null;
    target.layoutLogin = null;
  }
}
