/*
 * Assigns the close icon and the cancel and agree buttons of PopupDelComic from its layout, and
 * sets them to null on unbind.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupDelComic_ViewBinding implements Unbinder {
  private PopupDelComic target;

  /**
   * Each lookup throws if the id is missing or the view is not the declared class, for example a
   * TextView where a Button is expected.
   */
  public PopupDelComic_ViewBinding(PopupDelComic target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.ic_popup_close, "field 'btnClose'", ImageButton.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnArgree = Utils.findRequiredViewAsType(source, R.id.btn_argree, "field 'btnArgree'", Button.class);
  }

  @Override
  public void unbind() {
    PopupDelComic target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnCancel = null;
    target.btnArgree = null;
  }
}
