/*
 * Connects the page image and the next-chapter panel (its container, countdown text and title
 * text) to the fields of LinkImageItemViewHolder. The constructor looks up each view by id and
 * casts it, and unbind clears all four. A second unbind throws.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class LinkImageViewHolder$LinkImageItemViewHolder_ViewBinding implements Unbinder {
  private LinkImageViewHolder.LinkImageItemViewHolder target;

  public LinkImageViewHolder$LinkImageItemViewHolder_ViewBinding(
      LinkImageViewHolder.LinkImageItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the field if the id is missing from
    // item_page_image or has another view type.
    target.lnlNextChapter = Utils.findRequiredViewAsType(source, R.id.lnlNextChapter, "field 'lnlNextChapter'", LinearLayout.class);
    target.ivPage = Utils.findRequiredViewAsType(source, R.id.iv_page, "field 'ivPage'", ImageView.class);
    target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txtCountDown, "field 'txtCountDown'", TextView.class);
    target.txtNextChapter = Utils.findRequiredViewAsType(source, R.id.txtNextChapter, "field 'txtNextChapter'", TextView.class);
  }

  @Override
  public void unbind() {
    LinkImageViewHolder.LinkImageItemViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnlNextChapter = null;
    target.ivPage = null;
    target.txtCountDown = null;
    target.txtNextChapter = null;
  }
}
