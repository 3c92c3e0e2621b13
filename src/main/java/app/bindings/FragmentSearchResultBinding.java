/*
 * Binds the search result screen layout, whose root is a LinearLayout. It holds a back row with
 * its icon, a search icon, title and notice texts, and a TabLayout above a ViewPager. inflate
 * builds the tree from fragment_search_result and calls bind. bind finds seven children by id in
 * order, each one required, and ends with a NullPointerException carrying the resource name of the
 * first absent one. Nothing here connects the TabLayout to the ViewPager; the binding only holds
 * references.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.manwa.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSeach;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textNotifyResult;

  @NonNull
  public final TextView tvTitleSearch;

  @NonNull
  public final ViewPager viewpagerSearch;

  /**
   * Private, so instances come only from bind after all seven views have been resolved.
   */
  private FragmentSearchResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSeach, @NonNull LinearLayout layoutBack,
      @NonNull TabLayout tabLayout, @NonNull TextView textNotifyResult,
      @NonNull TextView tvTitleSearch, @NonNull ViewPager viewpagerSearch) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSeach = ivSeach;
    this.layoutBack = layoutBack;
    this.tabLayout = tabLayout;
    this.textNotifyResult = textNotifyResult;
    this.tvTitleSearch = tvTitleSearch;
    this.viewpagerSearch = viewpagerSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating with false, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so the id in effect at any break is the one that
      // failed.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_seach;
      ImageView ivSeach = ViewBindings.findChildViewById(rootView, id);
      if (ivSeach == null) {
        break missingId;
      }

      id = R.id.layout_back;
      LinearLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_notify_result;
      TextView textNotifyResult = ViewBindings.findChildViewById(rootView, id);
      if (textNotifyResult == null) {
        break missingId;
      }

      id = R.id.tv_title_search;
      TextView tvTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSearch == null) {
        break missingId;
      }

      id = R.id.viewpager_search;
      ViewPager viewpagerSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerSearch == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child is found, so a missing view is reported
      // before a wrong root type can raise ClassCastException.
      return new FragmentSearchResultBinding((LinearLayout) rootView, ivBack, ivSeach, layoutBack,
          tabLayout, textNotifyResult, tvTitleSearch, viewpagerSearch);
    }
    // If tab_layout is absent, the first three lookups succeed, id still holds tab_layout at the
    // break, and the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
