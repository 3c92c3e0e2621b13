/*
 * Binds the thumbnail, age label, title and card views of a comic grid cell to its holder's
 * fields. The constructor finds each view in the cell by its id, and a missing or mistyped view
 * fails with an exception naming the field. unbind nulls the fields and may be called only once.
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

public class ComicViewHolder$ComicItemViewHolder_ViewBinding implements Unbinder {
  private ComicViewHolder.ComicItemViewHolder target;

  public ComicViewHolder$ComicItemViewHolder_ViewBinding(
      ComicViewHolder.ComicItemViewHolder target, View source) {
    this.target = target;

    target.ivThumbBook = Utils.findRequiredViewAsType(source, R.id.iv_thumb_book, "field 'ivThumbBook'", FAImageView.class);
    target.ivLabelBook = Utils.findRequiredViewAsType(source, R.id.iv_label_book, "field 'ivLabelBook'", ImageView.class);
    target.tvNameBook = Utils.findRequiredViewAsType(source, R.id.tv_name_book, "field 'tvNameBook'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ComicViewHolder.ComicItemViewHolder target = this.target;
    // Calling unbind again after the fields are cleared throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.ivThumbBook = null;
    target.ivLabelBook = null;
    target.tvNameBook = null;
    target.cardView = null;
  }
}
