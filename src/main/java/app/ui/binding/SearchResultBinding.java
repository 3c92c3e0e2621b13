/*
 * Inflates fragment_search_result and exposes a back row, back and search icons, a title, a result
 * message, a TabLayout and a ViewPager. bind checks seven IDs in a fixed order and throws a
 * NullPointerException naming the first one missing; otherwise it returns a binding with every
 * field set. There is no nested binding, so each field is a plain view found under the root.
 */
package app.ui.binding;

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

public final class SearchResultBinding implements ViewBinding {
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

  private SearchResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSeach, @NonNull LinearLayout layoutBack, @NonNull TabLayout tabLayout,
      @NonNull TextView textNotifyResult, @NonNull TextView tvTitleSearch,
      @NonNull ViewPager viewpagerSearch) {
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
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so that bind works on the new root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // iv_back and layout_back are separate lookups, so the layout needs both. When several IDs
      // are absent, the first one in this sequence is the one reported.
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
      // The TabLayout and the ViewPager are found independently, and nothing here links the tabs
      // to the pager.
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SearchResultBinding((LinearLayout) rootView, ivBack, ivSeach, layoutBack, tabLayout,
          textNotifyResult, tvTitleSearch, viewpagerSearch);
    }
    // getResourceName turns the int ID into a full resource name for the message, and throws
    // Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
