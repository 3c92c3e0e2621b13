/*
 * Gives the picture-room fragment typed references to the views of the fragment_picture_room
 * layout. inflate builds the layout and passes its root to bind. bind looks up six children by ID,
 * wraps the one named toolbar in a PictureHeaderBinding, and stores them all through the private
 * constructor. The first child not found ends binding with a NullPointerException that names that
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

public final class PictureRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOpenCategoryPicture;

  /**
   * Kept as the raw FrameLayout found under layout_no_network, not wrapped in a sub-binding as the
   * toolbar is, so callers work on the container view itself.
   */
  @NonNull
  public final FrameLayout layoutNoNetwork;

  @NonNull
  public final LinearLayoutCompat lnlEmpty;

  @NonNull
  public final WakaRecyclerView rcvListPaint;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  /**
   * Binding for the included header found under the ID toolbar, not the header view itself.
   */
  @NonNull
  public final PictureHeaderBinding toolbar;

  private PictureRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOpenCategoryPicture, @NonNull FrameLayout layoutNoNetwork,
      @NonNull LinearLayoutCompat lnlEmpty, @NonNull WakaRecyclerView rcvListPaint,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull PictureHeaderBinding toolbar) {
    this.rootView = rootView;
    this.btnOpenCategoryPicture = btnOpenCategoryPicture;
    this.layoutNoNetwork = layoutNoNetwork;
    this.lnlEmpty = lnlEmpty;
    this.rcvListPaint = rcvListPaint;
    this.swRefresh = swRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, comes back for bind; the
    // add below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_picture_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureRoomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // The lookup order decides which ID is reported: with both lnlEmpty and swRefresh absent, the
    // error names lnlEmpty, because lnlEmpty is checked earlier and binding stops there.
    missingId: {
      id = R.id.btnOpenCategoryPicture;
      TextView btnOpenCategoryPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCategoryPicture == null) {
        break missingId;
      }

      id = R.id.layout_no_network;
      FrameLayout layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNetwork == null) {
        break missingId;
      }

      id = R.id.lnlEmpty;
      LinearLayoutCompat lnlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lnlEmpty == null) {
        break missingId;
      }

      id = R.id.rcvListPaint;
      WakaRecyclerView rcvListPaint = ViewBindings.findChildViewById(rootView, id);
      if (rcvListPaint == null) {
        break missingId;
      }

      id = R.id.swRefresh;
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, so PictureHeaderBinding.bind never receives
      // null from here.
      PictureHeaderBinding binding_toolbar = PictureHeaderBinding.bind(toolbar);

      // The root is cast to ConstraintLayout; a layout with a different root type fails here with
      // ClassCastException, after all six lookups have already passed.
      return new PictureRoomBinding((ConstraintLayout) rootView, btnOpenCategoryPicture,
          layoutNoNetwork, lnlEmpty, rcvListPaint, swRefresh, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
