/*
 * Binds PopupSuccess's confirm text and agree button by id, checked against their classes, and
 * sets both to null on unbind. A missing view fails during construction.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupSuccess_ViewBinding implements Unbinder {
  private PopupSuccess target;

  public PopupSuccess_ViewBinding(PopupSuccess target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.btnArgree = Utils.findRequiredViewAsType(source, R.id.btn_argree, "field 'btnArgree'", Button.class);
  }

  @Override
  public void unbind() {
    PopupSuccess target = this.target;
    // Throws on a second unbind, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.btnArgree = null;
  }
}
