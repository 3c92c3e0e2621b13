/*
 * Assigns PopupProgram's two image views from the inflated layout by id and clears them on unbind.
 * findRequiredViewAsType fails at bind time if a view is missing or has another type.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupProgram_ViewBinding implements Unbinder {
  private PopupProgram target;

  public PopupProgram_ViewBinding(PopupProgram target, View source) {
    this.target = target;

    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.imgContent, "field 'imgContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopupProgram target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCancel = null;
    target.imgContent = null;
  }
}
