/*
 * Binds the upgrade popup's view fields to the views of its inflated layout and clears them again
 * on unbind.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupUpgrade_ViewBinding implements Unbinder {
  private PopupUpgrade target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given type. The
   * quoted field name goes into that error message.
   */
  public PopupUpgrade_ViewBinding(PopupUpgrade target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.ic_popup_close, "field 'btnClose'", ImageButton.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.btnArgree = Utils.findRequiredViewAsType(source, R.id.btn_argree, "field 'btnArgree'", Button.class);
    target.btnUpgrade = Utils.findRequiredViewAsType(source, R.id.btn_upgrade, "field 'btnUpgrade'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    PopupUpgrade target = this.target;
    // A second unbind fails at once instead of clearing an already detached target. Nulling the
    // fields drops the popup's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.tvConfirm = null;
    target.btnArgree = null;
    target.btnUpgrade = null;
    target.btnCancel = null;
  }
}
