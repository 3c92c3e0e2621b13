/*
 * Binds a toolbar layout rooted at a ConstraintLayout that holds two sub-layouts, vEdit and
 * vTitle, along with several icons and texts. bind looks up nine children by ID in a fixed order
 * and throws a NullPointerException with the resource name of the first one absent.
 * ComicFollowBinding calls bind on its included toolbar view, so a missing ID here also stops that
 * screen's binding. Several field names differ from the IDs they are filled from; the
 * constructor's argument order fixes which view lands in which field.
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

public final class EditToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView icSearch;

  /**
   * Filled from the view with ID iv_select_all.
   */
  @NonNull
  public final ImageView locationIcon;

  /**
   * Filled from the TextView with ID tv_select_all.
   */
  @NonNull
  public final TextView locationText;

  /**
   * Filled from the TextView with ID tv_title.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout vEdit;

  @NonNull
  public final ConstraintLayout vTitle;

  private EditToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView deleteIcon, @NonNull ImageView editIcon, @NonNull ImageView icSearch,
      @NonNull ImageView locationIcon, @NonNull TextView locationText,
      @NonNull TextView titleText, @NonNull ConstraintLayout vEdit,
      @NonNull ConstraintLayout vTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.icSearch = icSearch;
    this.locationIcon = locationIcon;
    this.locationText = locationText;
    this.titleText = titleText;
    this.vEdit = vEdit;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditToolbarBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup searches the whole subtree under the root, so a child nested inside vEdit or
    // vTitle is still found; only the root itself is excluded.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // iv_select_all and tv_select_all are required like the rest, so a layout variant without
      // them makes bind throw here.
      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_edit;
      ConstraintLayout vEdit = ViewBindings.findChildViewById(rootView, id);
      if (vEdit == null) {
        break missingId;
      }

      id = R.id.v_title;
      ConstraintLayout vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, so ivSelectAll becomes locationIcon and
      // tvSelectAll becomes locationText. Swapping two arguments of the same type would still
      // compile but would put each view in the other's field.
      return new EditToolbarBinding((ConstraintLayout) rootView, ivClose, ivDelete, ivEdit,
          ivSearch, ivSelectAll, tvSelectAll, tvTitle, vEdit, vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
