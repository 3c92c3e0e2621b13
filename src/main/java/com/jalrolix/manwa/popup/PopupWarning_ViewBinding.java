/*
 * Binds the warning popup's close, cancel, agree and badge fields to views in its layout, and
 * clears them on unbind.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupWarning_ViewBinding implements Unbinder {
  private PopupWarning target;

  public PopupWarning_ViewBinding(PopupWarning target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another type, and the
    // message names the field.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.ic_popup_close, "field 'btnClose'", ImageButton.class);
    target.ivLabelBook = Utils.findRequiredViewAsType(source, R.id.iv_label_book, "field 'ivLabelBook'", ImageView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnArgree = Utils.findRequiredViewAsType(source, R.id.btn_argree, "field 'btnArgree'", Button.class);
  }

  @Override
  public void unbind() {
    PopupWarning target = this.target;
    // unbind may run once per binding. The target reference is cleared first, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.ivLabelBook = null;
    target.btnCancel = null;
    target.btnArgree = null;
  }
}
