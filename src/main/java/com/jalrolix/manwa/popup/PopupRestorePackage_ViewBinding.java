/*
 * Binds PopupRestorePackage's six views by id when constructed and sets them to null in unbind.
 * The background and top views are fetched as plain Views and the rest as typed views checked
 * against their class. A layout missing any of these ids fails at bind time.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupRestorePackage_ViewBinding implements Unbinder {
  private PopupRestorePackage target;

  public PopupRestorePackage_ViewBinding(PopupRestorePackage target, View source) {
    this.target = target;

    target.vPopupBg = Utils.findRequiredView(source, R.id.v_popup_bg, "field 'vPopupBg'");
    target.icPopupLogo = Utils.findRequiredViewAsType(source, R.id.ic_popup_logo, "field 'icPopupLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupRestorePackage target = this.target;
    // Guards against a second unbind; the target reference is the only record of whether the
    // bindings are still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPopupBg = null;
    target.icPopupLogo = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.viewTop = null;
    target.tvAgree = null;
  }
}
