/*
 * Inflates fragment_comic_list_by_type and exposes a tab RecyclerView, a ViewPager and a back
 * toolbar wrapped as ToolbarBackBinding. Both inflate overloads hand the new root to bind, which
 * finds each child by ID and throws a NullPointerException naming the first one missing. The
 * toolbar lookup runs first, so a layout that lacks it fails before the tab list or pager is
 * checked.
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

public final class ComicListByTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listTab;

  @NonNull
  public final ViewPager pagerTab;

  /**
   * Comes from the child with ID layout_toolbar_back, after it has been passed through
   * ToolbarBackBinding.bind.
   */
  @NonNull
  public final ToolbarBackBinding toolbarBack;

  private ComicListByTypeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listTab,
      @NonNull ViewPager pagerTab, @NonNull ToolbarBackBinding toolbarBack) {
    this.rootView = rootView;
    this.listTab = listTab;
    this.pagerTab = pagerTab;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComicListByTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComicListByTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so that bind receives the inflated root rather than the
    // parent that inflate would return for a true attach flag.
    View root = inflater.inflate(R.layout.fragment_comic_list_by_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComicListByTypeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_toolbar_back;
      View layoutToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarBack == null) {
        break missingId;
      }
      ToolbarBackBinding binding_layoutToolbarBack = ToolbarBackBinding.bind(layoutToolbarBack);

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

      // The constructor takes the toolbar last even though bind resolves it first, so the
      // arguments here must follow the constructor's order, not the lookup order.
      return new ComicListByTypeBinding((LinearLayout) rootView, listTab, pagerTab,
          binding_layoutToolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
