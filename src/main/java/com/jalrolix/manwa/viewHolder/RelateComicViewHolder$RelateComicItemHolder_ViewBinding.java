/*
 * Attaches a RelateComicItemHolder to its row by finding the suggestion image and the
 * related-comics list by id in source. unbind detaches the holder by nulling both fields.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class RelateComicViewHolder$RelateComicItemHolder_ViewBinding implements Unbinder {
  private RelateComicViewHolder.RelateComicItemHolder target;

  public RelateComicViewHolder$RelateComicItemHolder_ViewBinding(
      RelateComicViewHolder.RelateComicItemHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw.
    target.ivSuggest = Utils.findRequiredViewAsType(source, R.id.ivSuggest, "field 'ivSuggest'", ImageView.class);
    target.rvListRelate = Utils.findRequiredViewAsType(source, R.id.rvListRelate, "field 'rvListRelate'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RelateComicViewHolder.RelateComicItemHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSuggest = null;
    target.rvListRelate = null;
  }
}
