/*
 * Finds the search card's four views in the inflated root and stores them on the target holder.
 * unbind clears them again and throws if it is called a second time.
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

public class ComicSearchViewHolder$ComicItemViewHolder_ViewBinding implements Unbinder {
  private ComicSearchViewHolder.ComicItemViewHolder target;

  public ComicSearchViewHolder$ComicItemViewHolder_ViewBinding(
      ComicSearchViewHolder.ComicItemViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws IllegalStateException carrying the field
    // description, so item_comic_search must contain all four ids.
    target.ivThumbBook = Utils.findRequiredViewAsType(source, R.id.iv_thumb_book, "field 'ivThumbBook'", FAImageView.class);
    target.ivLabelBook = Utils.findRequiredViewAsType(source, R.id.iv_label_book, "field 'ivLabelBook'", ImageView.class);
    target.tvNameBook = Utils.findRequiredViewAsType(source, R.id.tv_name_book, "field 'tvNameBook'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ComicSearchViewHolder.ComicItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbBook = null;
    target.ivLabelBook = null;
    target.tvNameBook = null;
    target.cardView = null;
  }
}
