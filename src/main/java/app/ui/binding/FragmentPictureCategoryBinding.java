/*
 * Binds the picture category screen. inflate inflates R.layout.fragment_picture_category and calls
 * bind. bind finds the no-network frame, the WakaRecyclerView list and the refresh frame by id. It
 * then finds the toolbar view and wraps it in a nested ShareHeaderBinding. A missing id among
 * these four ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

public final class FragmentPictureCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutNoNetwork;

  @NonNull
  public final WakaRecyclerView rcvListPaint;

  /**
   * Typed FrameLayout, so only FrameLayout members are reachable through this field.
   */
  @NonNull
  public final FrameLayout swRefresh;

  /**
   * A nested binding, not a View: bind wraps the view found at R.id.toolbar with
   * ShareHeaderBinding.bind and stores the result.
   */
  @NonNull
  public final ShareHeaderBinding toolbar;

  private FragmentPictureCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutNoNetwork, @NonNull WakaRecyclerView rcvListPaint,
      @NonNull FrameLayout swRefresh, @NonNull ShareHeaderBinding toolbar) {
    this.rootView = rootView;
    this.layoutNoNetwork = layoutNoNetwork;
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
  public static FragmentPictureCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; it is added to parent below only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_picture_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureCategoryBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; on the first missing one, id names it in the exception.
    int id;
    missingId: {
      id = R.id.layout_no_network;
      FrameLayout layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNetwork == null) {
        break missingId;
      }

      id = R.id.rcvListPaint;
      WakaRecyclerView rcvListPaint = ViewBindings.findChildViewById(rootView, id);
      if (rcvListPaint == null) {
        break missingId;
      }

      id = R.id.swRefresh;
      FrameLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, so no cast happens here; the null check still guards the nested
      // bind call.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs after the null check, so it never receives null. Any exception it throws propagates
      // out of this bind unchanged and bypasses the message built below.
      ShareHeaderBinding binding_toolbar = ShareHeaderBinding.bind(toolbar);

      return new FragmentPictureCategoryBinding((ConstraintLayout) rootView, layoutNoNetwork,
          rcvListPaint, swRefresh, binding_toolbar);
    }
    // Reached only through break, for one of the four ids checked in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
