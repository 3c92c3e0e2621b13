/*
 * Inflates fragment_comic_follow and exposes its tab list, its tab pager and an embedded edit
 * toolbar. Both inflate overloads end in bind, which checks each required child in turn and throws
 * a NullPointerException naming the first ID it cannot find. The toolbar comes back as its own
 * EditToolbarBinding, so its views are reached through layoutToolbarEdit rather than directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalrolix.manwa.R;

public final class ComicFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditToolbarBinding layoutToolbarEdit;

  @NonNull
  public final RecyclerView listTab;

  @NonNull
  public final ViewPager pagerTab;

  private ComicFollowBinding(@NonNull LinearLayout rootView,
      @NonNull EditToolbarBinding layoutToolbarEdit, @NonNull RecyclerView listTab,
      @NonNull ViewPager pagerTab) {
    this.rootView = rootView;
    this.layoutToolbarEdit = layoutToolbarEdit;
    this.listTab = listTab;
    this.pagerTab = pagerTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComicFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build the root's layout parameters from, and
    // the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComicFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here and handled by addView below, because passing true would
    // make inflate return the parent instead of the new root that bind needs. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_comic_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComicFollowBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_toolbar_edit;
      View layoutToolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarEdit == null) {
        break missingId;
      }
      // The included toolbar is bound before the other lookups. If it lacks one of its own views,
      // EditToolbarBinding.bind throws with that inner ID, and the list and pager are never
      // checked.
      EditToolbarBinding binding_layoutToolbarEdit = EditToolbarBinding.bind(layoutToolbarEdit);

      id = R.id.list_tab;
      RecyclerView listTab = ViewBindings.findChildViewById(rootView, id);
      if (listTab == null) {
        break missingId;
      }

      id = R.id.pager_tab;
      ViewPager pagerTab = ViewBindings.findChildViewById(rootView, id);
      if (pagerTab == null) {
        break missingId;
      }

      return new ComicFollowBinding((LinearLayout) rootView, binding_layoutToolbarEdit, listTab,
          pagerTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
