/*
 * Binds fragment_ranking: a LinearLayout root with an included toolbar, wrapped as a
 * ToolbarBackBinding, and a WakaRecyclerView. inflate delegates to bind, which resolves
 * layout_toolbar_back and then rvListRanking. It throws a NullPointerException with the resource
 * name of whichever is missing first.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

import app.ui.binding.ToolbarBackBinding;
import com.jalrolix.manwa.customview.WakaRecyclerView;

public final class RankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WakaRecyclerView rvListRanking;

  /**
   * Nested binding for the toolbar include; its child views are reached through it, not through
   * this class.
   */
  @NonNull
  public final ToolbarBackBinding toolbarBinding;

  private RankingBinding(@NonNull LinearLayout rootView,
      @NonNull WakaRecyclerView rvListRanking, @NonNull ToolbarBackBinding toolbarBinding) {
    this.rootView = rootView;
    this.rvListRanking = rvListRanking;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is attached below if asked, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_toolbar_back;
      View layoutToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarBack == null) {
        break missingId;
      }
      // The nested binding is made before rvListRanking is checked, so it is built even on the
      // path where the list is missing and the method throws.
      ToolbarBackBinding toolbarBinding = ToolbarBackBinding.bind(layoutToolbarBack);

      id = R.id.rvListRanking;
      WakaRecyclerView rvListRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvListRanking == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here.
      return new RankingBinding((LinearLayout) rootView, rvListRanking, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
