/*
 * Binds the home screen layout, fragment_home, to typed references: header, menu and search
 * controls, a feature pager with its page indicator, several lists, a swipe-to-refresh container
 * and the no-network parts. inflate builds the tree and hands its root to bind. bind checks
 * twenty-one ids in a fixed order, wraps one included layout in a NoNetworkBinding, and throws
 * naming the first id not found. Only a fully resolved set of views reaches the private
 * constructor, so every public field is non-null once an instance exists.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

import app.ui.binding.NoNetworkBinding;
import com.jalrolix.manwa.customview.AutoScrollViewPager;
import com.jalrolix.manwa.customview.HomeCategoryItem;
import com.viewpagerindicator.CirclePageIndicator;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to RelativeLayout and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnVip;

  /**
   * A nested binding object, not a view; the no-network layout's children are reached through it.
   */
  @NonNull
  public final NoNetworkBinding fragmentNoNetwork;

  /**
   * Looked up under the id home_feature_layout, not under an id matching this field's name.
   */
  @NonNull
  public final AutoScrollViewPager homeFeaturePager;

  @NonNull
  public final CirclePageIndicator homeIndicator;

  @NonNull
  public final LinearLayout icSearch;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final RelativeLayout layoutHeader;

  /**
   * A plain FrameLayout found under layout_no_network, separate from fragmentNoNetwork above.
   */
  @NonNull
  public final FrameLayout layoutNoNetwork;

  @NonNull
  public final RecyclerView rcvCategory;

  @NonNull
  public final RelativeLayout rlRecent;

  @NonNull
  public final RelativeLayout rlSlideShow;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvListCollection;

  @NonNull
  public final RecyclerView rvListContent;

  /**
   * Holds a HomeCategoryItem, not a RecyclerView, although the lookup id is rv_listRanking. The
   * class in the layout must match the type used in bind.
   */
  @NonNull
  public final HomeCategoryItem rvListRanking;

  @NonNull
  public final RecyclerView rvListRecent;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvMenuLogin;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final TextView tvRecentAll;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private HomeFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnVip,
      @NonNull NoNetworkBinding fragmentNoNetwork,
      @NonNull AutoScrollViewPager homeFeaturePager, @NonNull CirclePageIndicator homeIndicator,
      @NonNull LinearLayout icSearch, @NonNull ImageView imgMenu,
      @NonNull RelativeLayout layoutHeader, @NonNull FrameLayout layoutNoNetwork,
      @NonNull RecyclerView rcvCategory, @NonNull RelativeLayout rlRecent,
      @NonNull RelativeLayout rlSlideShow, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvListCollection, @NonNull RecyclerView rvListContent,
      @NonNull HomeCategoryItem rvListRanking, @NonNull RecyclerView rvListRecent,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvMenuLogin,
      @NonNull TextView tvRecent, @NonNull TextView tvRecentAll, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.fragmentNoNetwork = fragmentNoNetwork;
    this.homeFeaturePager = homeFeaturePager;
    this.homeIndicator = homeIndicator;
    this.icSearch = icSearch;
    this.imgMenu = imgMenu;
    this.layoutHeader = layoutHeader;
    this.layoutNoNetwork = layoutNoNetwork;
    this.rcvCategory = rcvCategory;
    this.rlRecent = rlRecent;
    this.rlSlideShow = rlSlideShow;
    this.rlTop = rlTop;
    this.rvListCollection = rvListCollection;
    this.rvListContent = rvListContent;
    this.rvListRanking = rvListRanking;
    this.rvListRecent = rvListRecent;
    this.swipeContainer = swipeContainer;
    this.tvMenuLogin = tvMenuLogin;
    this.tvRecent = tvRecent;
    this.tvRecentAll = tvRecentAll;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same RelativeLayout stored at construction; no new root is ever built here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller decides where the root goes.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so inflate returns the new root rather
    // than the parent. The parent still supplies layout parameters, and it must be non-null when
    // attaching or addView throws.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first one that returns null. id is assigned
    // before each search so that after the break it holds the failing id.
    missingId: {
      id = R.id.btnVip;
      ImageView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.fragment_no_network;
      // Found as a plain View and then wrapped. The included layout's own required views are
      // checked inside NoNetworkBinding.bind, which can throw before any later id here is
      // tried.
      View fragmentNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNoNetwork == null) {
        break missingId;
      }
      NoNetworkBinding binding_fragmentNoNetwork = NoNetworkBinding.bind(fragmentNoNetwork);

      id = R.id.home_feature_layout;
      // The assignment casts the found view to AutoScrollViewPager. A view of another class under
      // this id throws ClassCastException instead of taking the missing-id path.
      AutoScrollViewPager homeFeaturePager = ViewBindings.findChildViewById(rootView, id);
      if (homeFeaturePager == null) {
        break missingId;
      }

      id = R.id.home_indicator;
      CirclePageIndicator homeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeIndicator == null) {
        break missingId;
      }

      id = R.id.ic_search;
      LinearLayout icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // layout_no_network is a different id from fragment_no_network, and here it must be a
      // FrameLayout. FragmentHistoryBinding binds the same id name as a NoNetworkBinding, so
      // the two layouts use it for different kinds of view.
      id = R.id.layout_no_network;
      FrameLayout layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNetwork == null) {
        break missingId;
      }

      id = R.id.rcvCategory;
      RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategory == null) {
        break missingId;
      }

      id = R.id.rlRecent;
      RelativeLayout rlRecent = ViewBindings.findChildViewById(rootView, id);
      if (rlRecent == null) {
        break missingId;
      }

      id = R.id.rlSlideShow;
      RelativeLayout rlSlideShow = ViewBindings.findChildViewById(rootView, id);
      if (rlSlideShow == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_listCollection;
      RecyclerView rvListCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvListCollection == null) {
        break missingId;
      }

      id = R.id.rv_listContent;
      RecyclerView rvListContent = ViewBindings.findChildViewById(rootView, id);
      if (rvListContent == null) {
        break missingId;
      }

      id = R.id.rv_listRanking;
      HomeCategoryItem rvListRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvListRanking == null) {
        break missingId;
      }

      id = R.id.rv_listRecent;
      RecyclerView rvListRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvListRecent == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_menu_login;
      TextView tvMenuLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuLogin == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      id = R.id.tv_recent_all;
      TextView tvRecentAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentAll == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // viewPager is the last id checked, so it is searched only after all twenty other lookups
      // have passed.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the root must be a RelativeLayout or
      // this cast throws.
      return new HomeFragmentBinding((RelativeLayout) rootView, btnVip, binding_fragmentNoNetwork,
          homeFeaturePager, homeIndicator, icSearch, imgMenu, layoutHeader, layoutNoNetwork,
          rcvCategory, rlRecent, rlSlideShow, rlTop, rvListCollection, rvListContent, rvListRanking,
          rvListRecent, swipeContainer, tvMenuLogin, tvRecent, tvRecentAll, viewPager);
    }
    // For example, if tv_recent is absent, every earlier lookup has passed, id equals
    // R.id.tv_recent, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the absent view, so callers see the failure at bind or
    // inflate time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
