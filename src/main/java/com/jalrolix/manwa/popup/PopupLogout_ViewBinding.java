/*
 * Assigns the close icon and the two TextView buttons of PopupLogout from its layout, and sets
 * them to null on unbind.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupLogout_ViewBinding implements Unbinder {
  private PopupLogout target;

  /**
   * Cancel and agree are bound as TextView. Any missing id or class mismatch throws here instead
   * of binding null.
   */
  public PopupLogout_ViewBinding(PopupLogout target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.ic_popup_close, "field 'btnClose'", ImageButton.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnArgree = Utils.findRequiredViewAsType(source, R.id.btn_argree, "field 'btnArgree'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupLogout target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnCancel = null;
    target.btnArgree = null;
  }
}
