/*
 * Wires the views of one notification row into a NotificationItemViewHolder and later releases
 * them. The constructor looks up each view by id in source and stores it in the holder's matching
 * field. unbind nulls the same fields and the stored target, so a binding can be cleared only
 * once.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;
import com.vn.fa.base.widget.AutoResizeImageView;

public class NotificationViewHolder$NotificationItemViewHolder_ViewBinding implements Unbinder {
  private NotificationViewHolder.NotificationItemViewHolder target;

  public NotificationViewHolder$NotificationItemViewHolder_ViewBinding(
      NotificationViewHolder.NotificationItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the id is absent from source or the view
    // found there has another type.
    target.ivThumbNotifi = Utils.findRequiredViewAsType(source, R.id.iv_thumb_notifi, "field 'ivThumbNotifi'", AutoResizeImageView.class);
    target.tvTitleNotifi = Utils.findRequiredViewAsType(source, R.id.tv_title_notifi, "field 'tvTitleNotifi'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvTimeNotifi = Utils.findRequiredViewAsType(source, R.id.tv_time_notifi, "field 'tvTimeNotifi'", TextView.class);
    target.tvTitleChap = Utils.findRequiredViewAsType(source, R.id.tv_title_chap, "field 'tvTitleChap'", TextView.class);
    target.checkNotifi = Utils.findRequiredViewAsType(source, R.id.check_delete_notifi, "field 'checkNotifi'", CheckBox.class);
    target.viewpading = Utils.findRequiredView(source, R.id.view9, "field 'viewpading'");
  }

  @Override
  public void unbind() {
    NotificationViewHolder.NotificationItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the check above and throw.
    this.target = null;

    target.ivThumbNotifi = null;
    target.tvTitleNotifi = null;
    target.tvDescription = null;
    target.tvTimeNotifi = null;
    target.tvTitleChap = null;
    target.checkNotifi = null;
    target.viewpading = null;
  }
}
