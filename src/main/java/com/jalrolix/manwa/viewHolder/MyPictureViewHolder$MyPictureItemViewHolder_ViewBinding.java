/*
 * Connects the single picture view of a saved-picture row to MyPictureItemViewHolder. The
 * constructor looks it up by id and casts it to FAImageView, and unbind clears it; a second unbind
 * throws.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

public class MyPictureViewHolder$MyPictureItemViewHolder_ViewBinding implements Unbinder {
  private MyPictureViewHolder.MyPictureItemViewHolder target;

  public MyPictureViewHolder$MyPictureItemViewHolder_ViewBinding(
      MyPictureViewHolder.MyPictureItemViewHolder target, View source) {
    this.target = target;

    // Raises an error naming imgPaint if item_my_paint lacks this id or the view is not an
    // FAImageView.
    target.imgPaint = Utils.findRequiredViewAsType(source, R.id.imgPaint, "field 'imgPaint'", FAImageView.class);
  }

  @Override
  public void unbind() {
    MyPictureViewHolder.MyPictureItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPaint = null;
  }
}
