/*
 * Assigns the message text and the cancel and agree buttons of PopupDeletePicture from its layout,
 * and sets them to null on unbind.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupDeletePicture_ViewBinding implements Unbinder {
  private PopupDeletePicture target;

  /**
   * btnAgree is looked up under btn_argree. Any missing id or mismatched class throws instead of
   * binding null.
   */
  public PopupDeletePicture_ViewBinding(PopupDeletePicture target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_argree, "field 'btnAgree'", Button.class);
  }

  @Override
  public void unbind() {
    PopupDeletePicture target = this.target;
    // Throws on a repeat call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.btnCancel = null;
    target.btnAgree = null;
  }
}
