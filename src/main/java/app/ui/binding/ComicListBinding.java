/*
 * Inflates fragment_comic_list and exposes a swipe-refresh container and a WakaRecyclerView list.
 * Every instance is built through bind, which checks layout_refresh first and then list_item, and
 * throws with the name of the first one missing. inflate and bind therefore either return a
 * binding with both fields set or throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

public final class ComicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WakaRecyclerView listItem;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  private ComicListBinding(@NonNull LinearLayout rootView, @NonNull WakaRecyclerView listItem,
      @NonNull SwipeRefreshLayout layoutRefresh) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.layoutRefresh = layoutRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false keeps
    // inflate returning the new root so bind can use it. Attaching afterwards requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_comic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComicListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // layout_refresh is looked up before list_item, the reverse of the field order, so when both
      // are missing the error names layout_refresh.
      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.list_item;
      WakaRecyclerView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ComicListBinding((LinearLayout) rootView, listItem, layoutRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
