/*
 * Connects the nine view fields of a ComicDetailScheduleItemHolder to views in the schedule item
 * layout, and clears them on release. The constructor resolves each id under the source view with
 * Butterknife's Utils, which fails on a missing view or a type mismatch, and keeps the holder as
 * its target. unbind drops that target first and then nulls the fields it held.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

public class ComicScheduleDetailViewHolder$ComicDetailScheduleItemHolder_ViewBinding implements Unbinder {
  private ComicScheduleDetailViewHolder.ComicDetailScheduleItemHolder target;

  public ComicScheduleDetailViewHolder$ComicDetailScheduleItemHolder_ViewBinding(
      ComicScheduleDetailViewHolder.ComicDetailScheduleItemHolder target, View source) {
    this.target = target;

    // Each lookup names the field it fills, so a failing lookup reports which field could not be
    // bound.
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", FAImageView.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", CardView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumberView = Utils.findRequiredViewAsType(source, R.id.tv_number_view, "field 'tvNumberView'", TextView.class);
    target.tvNumberLike = Utils.findRequiredViewAsType(source, R.id.tv_number_like, "field 'tvNumberLike'", TextView.class);
    target.ivInfoComic = Utils.findRequiredViewAsType(source, R.id.iv_info_comic, "field 'ivInfoComic'", ImageView.class);
    target.tvChapterNew = Utils.findRequiredViewAsType(source, R.id.tv_chapter_new, "field 'tvChapterNew'", TextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ComicScheduleDetailViewHolder.ComicDetailScheduleItemHolder target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws here and does not null
    // an already cleared holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.ivLabel = null;
    target.layoutImage = null;
    target.tvName = null;
    target.tvNumberView = null;
    target.tvNumberLike = null;
    target.ivInfoComic = null;
    target.tvChapterNew = null;
    target.layoutInfo = null;
  }
}
