/*
 * Finds each view of a schedule row in the inflated root and stores it on the target holder's
 * fields. unbind later drops those references, and each instance can be unbound only once.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

public class ComicScheduleViewHolder$ComicScheduleItemHolder_ViewBinding implements Unbinder {
  private ComicScheduleViewHolder.ComicScheduleItemHolder target;

  public ComicScheduleViewHolder$ComicScheduleItemHolder_ViewBinding(
      ComicScheduleViewHolder.ComicScheduleItemHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent. Typed
    // lookups also throw when the view has another class, so a layout missing any of these five
    // ids fails as soon as it is bound.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", FAImageView.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", CardView.class);
    target.tvNameChap = Utils.findRequiredViewAsType(source, R.id.tv_name_chap, "field 'tvNameChap'", TextView.class);
  }

  @Override
  public void unbind() {
    ComicScheduleViewHolder.ComicScheduleItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSpace = null;
    target.ivThumb = null;
    target.ivLabel = null;
    target.layoutImage = null;
    target.tvNameChap = null;
  }
}
