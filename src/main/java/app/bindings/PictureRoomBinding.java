/*
 * Binds fragment_picture_room: a ConstraintLayout root holding a TextView, a FrameLayout, a
 * LinearLayoutCompat, a WakaRecyclerView, a SwipeRefreshLayout and an included toolbar bound
 * through ToolbarBinding. Both inflate overloads end in bind, which resolves six ids in a fixed
 * order. On the first missing one it throws a NullPointerException with that id's resource name.
 * The toolbar is looked up last, so its nested binding is built only once the other five views
 * exist. The class holds nothing but these view references.
 */
package app.bindings;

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

  @NonNull
  public final FrameLayout layoutNoNetwork;

  @NonNull
  public final LinearLayoutCompat lnlEmpty;

  @NonNull
  public final WakaRecyclerView rcvListPaint;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  /**
   * Nested binding built from the view found at R.id.toolbar; reach the toolbar's children through
   * it rather than through this class.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  private PictureRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOpenCategoryPicture, @NonNull FrameLayout layoutNoNetwork,
      @NonNull LinearLayoutCompat lnlEmpty, @NonNull WakaRecyclerView rcvListPaint,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.btnOpenCategoryPicture = btnOpenCategoryPicture;
    this.layoutNoNetwork = layoutNoNetwork;
    this.lnlEmpty = lnlEmpty;
    this.rcvListPaint = rcvListPaint;
    this.swRefresh = swRefresh;
    this.toolbarBinding = toolbarBinding;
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
    // parent gives layout params, but the view is added to it only below, when attachToParent is
    // true. A null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.fragment_picture_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so with several views missing the error names
      // btnOpenCategoryPicture first.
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
      // Building the toolbar binding is the final step before construction, so it runs only after
      // all five earlier views are found.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout or this cast throws ClassCastException instead of the
      // missing-view error.
      return new PictureRoomBinding((ConstraintLayout) rootView, btnOpenCategoryPicture,
          layoutNoNetwork, lnlEmpty, rcvListPaint, swRefresh, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
