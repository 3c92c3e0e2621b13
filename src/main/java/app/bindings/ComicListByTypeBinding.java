/*
 * Binds fragment_comic_list_by_type: a LinearLayout root with a RecyclerView, a ViewPager and an
 * included toolbar layout wrapped in its own ToolbarBackBinding. inflate delegates to bind, which
 * resolves the toolbar include first, then list_tab, then pager_tab. It throws a
 * NullPointerException with the resource name of the first id it cannot find.
 */
package app.bindings;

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

import app.ui.binding.ToolbarBackBinding;

public final class ComicListByTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listTab;

  @NonNull
  public final ViewPager pagerTab;

  /**
   * Nested binding for the included toolbar, built by ToolbarBackBinding.bind from the view found
   * at layout_toolbar_back; reach the toolbar's own children through it.
   */
  @NonNull
  public final ToolbarBackBinding toolbarBinding;

  private ComicListByTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listTab, @NonNull ViewPager pagerTab,
      @NonNull ToolbarBackBinding toolbarBinding) {
    this.rootView = rootView;
    this.listTab = listTab;
    this.pagerTab = pagerTab;
    this.toolbarBinding = toolbarBinding;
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
    // parent only supplies layout params here. The view is attached below when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comic_list_by_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComicListByTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_toolbar_back;
      View layoutToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarBack == null) {
        break missingId;
      }
      // The nested binding is created before list_tab and pager_tab are checked, so it is built
      // even when one of those turns out to be missing and the method throws.
      ToolbarBackBinding toolbarBinding = ToolbarBackBinding.bind(layoutToolbarBack);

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

      // rootView must be a LinearLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown after all lookups passed.
      return new ComicListByTypeBinding((LinearLayout) rootView, listTab, pagerTab, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
