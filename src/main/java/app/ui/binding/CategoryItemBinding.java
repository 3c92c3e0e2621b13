/*
 * Wraps a ConstraintLayout item root holding two images and a text view, each found by ID in bind.
 * bind is the only factory: it reports the first missing child by resource name, or else returns a
 * binding whose fields are all set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryImage;

  /**
   * Filled from the view with ID iv_back, as bind shows.
   */
  @NonNull
  public final ImageView categoryImage1;

  /**
   * A TextView, filled from the view with ID tv_title.
   */
  @NonNull
  public final TextView categoryImage2;

  private CategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryImage, @NonNull ImageView categoryImage1,
      @NonNull TextView categoryImage2) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.categoryImage1 = categoryImage1;
    this.categoryImage2 = categoryImage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // findChildViewById searches only below the root, so a root that itself carries one of these
    // IDs does not count. The lookup order decides which ID the error names.
    missingId: {
      id = R.id.imgCategory;
      ImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CategoryItemBinding((ConstraintLayout) rootView, imgCategory, ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
