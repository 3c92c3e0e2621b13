/*
 * Binds the fragment_ranking layout to two typed references: the included back toolbar, wrapped in
 * its own ToolbarBackBinding, and the ranking list. inflate inflates the layout and forwards its
 * root to bind. bind checks both children in turn and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

public final class RankingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBackBinding layoutToolbarBack;

  @NonNull
  public final WakaRecyclerView rvListRanking;

  private RankingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBackBinding layoutToolbarBack, @NonNull WakaRecyclerView rvListRanking) {
    this.rootView = rootView;
    this.layoutToolbarBack = layoutToolbarBack;
    this.rvListRanking = rvListRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects; when
    // attachToParent is true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.layout_toolbar_back;
      View layoutToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarBack == null) {
        break missingId;
      }
      // ToolbarBackBinding.bind runs its own required lookups, so a child missing inside the
      // toolbar is reported by that call, with the toolbar child's ID, before rvListRanking is
      // ever checked.
      ToolbarBackBinding binding_layoutToolbarBack = ToolbarBackBinding.bind(layoutToolbarBack);

      id = R.id.rvListRanking;
      WakaRecyclerView rvListRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvListRanking == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
      return new RankingFragmentBinding((LinearLayout) rootView, binding_layoutToolbarBack,
          rvListRanking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
