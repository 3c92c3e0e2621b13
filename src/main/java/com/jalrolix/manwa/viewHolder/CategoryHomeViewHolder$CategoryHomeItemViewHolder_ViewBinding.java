/*
 * Finds the category image and title views by ID in the source view and stores them in a
 * CategoryHomeItemViewHolder. unbind nulls both fields and refuses a second call with
 * IllegalStateException.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

public class CategoryHomeViewHolder$CategoryHomeItemViewHolder_ViewBinding implements Unbinder {
  private CategoryHomeViewHolder.CategoryHomeItemViewHolder target;

  public CategoryHomeViewHolder$CategoryHomeItemViewHolder_ViewBinding(
      CategoryHomeViewHolder.CategoryHomeItemViewHolder target, View source) {
    this.target = target;

    // Both lookups are required and fail with an exception naming the quoted field if the ID is
    // absent.
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.imgCategory, "field 'imgCategory'", FAImageView.class);
    target.txtNameCategory = Utils.findRequiredViewAsType(source, R.id.txtNameCategory, "field 'txtNameCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryHomeViewHolder.CategoryHomeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCategory = null;
    target.txtNameCategory = null;
  }
}
