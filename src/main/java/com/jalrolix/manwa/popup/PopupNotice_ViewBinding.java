/*
 * Assigns the close icon, message text and agree button of PopupNotice from its layout, and clears
 * them on unbind.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupNotice_ViewBinding implements Unbinder {
  private PopupNotice target;

  /**
   * Each lookup is required and typed. A missing id or a view of another class throws at bind
   * time.
   */
  public PopupNotice_ViewBinding(PopupNotice target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.ic_popup_close, "field 'btnClose'", ImageButton.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.btnArgree = Utils.findRequiredViewAsType(source, R.id.btn_argree, "field 'btnArgree'", Button.class);
  }

  @Override
  public void unbind() {
    PopupNotice target = this.target;
    // A repeated unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.tvConfirm = null;
    target.btnArgree = null;
  }
}
