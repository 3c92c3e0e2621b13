/*
 * Binds the close, cancel and agree buttons of PopupUnfollowComic by id and releases them in
 * unbind. Each view is checked against its class when found, so a layout change that drops or
 * retypes one fails when this binding is built.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupUnfollowComic_ViewBinding implements Unbinder {
  private PopupUnfollowComic target;

  public PopupUnfollowComic_ViewBinding(PopupUnfollowComic target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.ic_popup_close, "field 'btnClose'", ImageButton.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnArgree = Utils.findRequiredViewAsType(source, R.id.btn_argree, "field 'btnArgree'", Button.class);
  }

  @Override
  public void unbind() {
    PopupUnfollowComic target = this.target;
    // Only the first unbind clears the fields; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnCancel = null;
    target.btnArgree = null;
  }
}
