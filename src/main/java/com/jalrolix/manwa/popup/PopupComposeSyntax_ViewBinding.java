/*
 * Assigns the views of a PopupComposeSyntax to its fields from a given root view, and sets those
 * fields back to null on unbind. Each binding object serves one bind and at most one unbind.
 */
package com.jalrolix.manwa.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PopupComposeSyntax_ViewBinding implements Unbinder {
  private PopupComposeSyntax target;

  /**
   * Looks up each id under source and stores the result on target. A missing id, or a view of the
   * wrong class for the typed lookups, makes Butter Knife throw here instead of leaving a field
   * null.
   */
  public PopupComposeSyntax_ViewBinding(PopupComposeSyntax target, View source) {
    this.target = target;

    target.vPopupBg = Utils.findRequiredView(source, R.id.v_popup_bg, "field 'vPopupBg'");
    target.icPopupLogo = Utils.findRequiredViewAsType(source, R.id.ic_popup_logo, "field 'icPopupLogo'", ImageView.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tvLabel1'", TextView.class);
    target.tvSyntax = Utils.findRequiredViewAsType(source, R.id.tv_syntax, "field 'tvSyntax'", TextView.class);
    target.view7 = Utils.findRequiredView(source, R.id.view7, "field 'view7'");
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label_3, "field 'tvLabel3'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupComposeSyntax target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the popup is dropped before its fields are cleared, so the binder holds
    // nothing afterwards.
    this.target = null;

    target.vPopupBg = null;
    target.icPopupLogo = null;
    target.tvLabel1 = null;
    target.tvSyntax = null;
    target.view7 = null;
    target.tvClose = null;
    target.tvLabel3 = null;
    target.textView5 = null;
  }
}
