/*
 * Finds the shelf item's seven views in the inflated root and stores them on the holder. unbind
 * drops those references again, so the holder no longer keeps the view tree.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;
import com.vn.fa.base.widget.AutoResizeImageView;

public class ComicShelfViewHolder$BookShelfItemViewHolder_ViewBinding implements Unbinder {
  private ComicShelfViewHolder.BookShelfItemViewHolder target;

  public ComicShelfViewHolder$BookShelfItemViewHolder_ViewBinding(
      ComicShelfViewHolder.BookShelfItemViewHolder target, View source) {
    this.target = target;

    // The thumbnail must be an AutoResizeImageView and every other view its declared class. A
    // mismatch or a missing id throws IllegalStateException with the field description.
    target.ivThumbBook = Utils.findRequiredViewAsType(source, R.id.iv_thumb_book, "field 'ivThumbBook'", AutoResizeImageView.class);
    target.ivCloudBook = Utils.findRequiredViewAsType(source, R.id.iv_cloud_book, "field 'ivCloudBook'", ImageView.class);
    target.ivLabelBook = Utils.findRequiredViewAsType(source, R.id.iv_label_book, "field 'ivLabelBook'", ImageView.class);
    target.checkDelete = Utils.findRequiredViewAsType(source, R.id.check_delete, "field 'checkDelete'", CheckBox.class);
    target.tvTimeOfChapter = Utils.findRequiredViewAsType(source, R.id.tvTimeOfChapter, "field 'tvTimeOfChapter'", TextView.class);
    target.tvNameBook = Utils.findRequiredViewAsType(source, R.id.tv_name_book, "field 'tvNameBook'", TextView.class);
    // The holder's cardImage field is looked up under the id R.id.cardView.
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardImage'", CardView.class);
  }

  @Override
  public void unbind() {
    ComicShelfViewHolder.BookShelfItemViewHolder target = this.target;
    // unbind works once: the first call nulls target, so a later call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbBook = null;
    target.ivCloudBook = null;
    target.ivLabelBook = null;
    target.checkDelete = null;
    target.tvTimeOfChapter = null;
    target.tvNameBook = null;
    target.cardImage = null;
  }
}
