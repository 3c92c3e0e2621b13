/*
 * Wraps an already-inflated view whose root is a ConstraintLayout containing an ImageView and two
 * TextViews. There is no inflate method, so callers inflate the layout themselves and pass its
 * root to bind. bind checks iv_description_close, tv_title_description and wv_artist_info in that
 * order and throws on the first absent one.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class DescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root cast, not from a child lookup, so there
   * is no id to check for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivDescriptionClose;

  @NonNull
  public final TextView tvTitleDescription;

  @NonNull
  public final TextView wvArtistInfo;

  private DescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivDescriptionClose,
      @NonNull TextView tvTitleDescription, @NonNull TextView wvArtistInfo) {
    this.rootView = rootView;
    this.container = container;
    this.ivDescriptionClose = ivDescriptionClose;
    this.tvTitleDescription = tvTitleDescription;
    this.wvArtistInfo = wvArtistInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_description_close;
      ImageView ivDescriptionClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptionClose == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once the close icon has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_title_description;
      TextView tvTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDescription == null) {
        break missingId;
      }

      id = R.id.wv_artist_info;
      TextView wvArtistInfo = ViewBindings.findChildViewById(rootView, id);
      if (wvArtistInfo == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the rootView and container fields end up holding
      // the same reference.
      return new DescriptionBinding((ConstraintLayout) rootView, container, ivDescriptionClose,
          tvTitleDescription, wvArtistInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
