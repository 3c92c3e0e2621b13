/*
 * Binds the single painting image view of a CategoryPictureItemViewHolder by ID, failing with an
 * exception naming the field if it is absent. unbind clears it again.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

public class CategoryPictureViewHolder$CategoryPictureItemViewHolder_ViewBinding implements Unbinder {
  private CategoryPictureViewHolder.CategoryPictureItemViewHolder target;

  public CategoryPictureViewHolder$CategoryPictureItemViewHolder_ViewBinding(
      CategoryPictureViewHolder.CategoryPictureItemViewHolder target, View source) {
    this.target = target;

    target.imgPaint = Utils.findRequiredViewAsType(source, R.id.imgPaint, "field 'imgPaint'", FAImageView.class);
  }

  @Override
  public void unbind() {
    CategoryPictureViewHolder.CategoryPictureItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching the holder again.
    this.target = null;

    target.imgPaint = null;
  }
}
