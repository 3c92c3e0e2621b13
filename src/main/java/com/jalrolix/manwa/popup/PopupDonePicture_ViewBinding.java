/*
 * Assigns the message text, the cancel image and the agree layout of PopupDonePicture from its
 * layout, and clears them on unbind.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupDonePicture_ViewBinding implements Unbinder {
  private PopupDonePicture target;

  /**
   * The agree control is fetched as a LinearLayoutCompat. A missing id or any other view class
   * throws at bind time.
   */
  public PopupDonePicture_ViewBinding(PopupDonePicture target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btnAgree, "field 'btnAgree'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    PopupDonePicture target = this.target;
    // A second unbind throws, because target is set to null first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.imgCancel = null;
    target.btnAgree = null;
  }
}
