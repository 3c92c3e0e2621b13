/*
 * Binds the home fragment's layout to typed fields: view pagers and page indicators, lists, image
 * and text views, a SwipeRefreshLayout, and a nested binding for an included section. inflate
 * creates the layout unattached and passes its root to bind. bind looks up twenty-two child views
 * by ID in a fixed order and builds the binding only when all are found. The child with ID
 * fragment_no_network is wrapped in a NoNetworkBinding, so callers reach that section's views
 * through includedNoNetwork. If any view is absent, bind throws naming that ID; getRoot returns
 * the RelativeLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.AutoScrollViewPager;
import com.jalrolix.manwa.customview.HomeCategoryItem;
import com.viewpagerindicator.CirclePageIndicator;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentHomeBinding implements ViewBinding {
    public final ImageView btnVip;
    public final CircleIndicator cirPager;
    /**
     * Not a view itself but the binding that NoNetworkBinding.bind creates from the child with ID
     * fragment_no_network.
     */
    public final NoNetworkBinding includedNoNetwork;
    /**
     * An AutoScrollViewPager, looked up by the ID home_feature_layout.
     */
    public final AutoScrollViewPager homeFeatureLayout;
    public final CirclePageIndicator homeIndicator;
    public final LinearLayout icSearch;
    public final ImageView imgMenu;
    public final RelativeLayout layoutHeader;
    /**
     * A FrameLayout found by ID layout_no_network; it is a separate view from the one wrapped as
     * includedNoNetwork.
     */
    public final FrameLayout layoutNoNetwork;
    public final RecyclerView rcvCategory;
    public final RelativeLayout rlRecent;
    public final RelativeLayout rlSlideShow;
    public final RelativeLayout rlTop;
    public final RecyclerView rvListCollection;
    public final RecyclerView rvListContent;
    /**
     * The generic lookup is assigned to this type, so the view with ID rv_listRanking must be a
     * HomeCategoryItem or bind throws ClassCastException.
     */
    public final HomeCategoryItem rvListRanking;
    public final RecyclerView rvListRecent;
    public final SwipeRefreshLayout swipeContainer;
    public final TextView tvMenuLogin;
    public final TextView tvRecent;
    public final TextView tvRecentAll;
    public final ViewPager viewPager;
    /**
     * The root here is a RelativeLayout, and getRoot's return type follows it.
     */
    private final RelativeLayout rootLayout;

    /**
     * Private and called only by bind with non-null arguments. The long positional list has
     * several parameters of one type: four RelativeLayouts, four RecyclerViews and three
     * TextViews. A swapped pair would compile but bind fields to the wrong views.
     */
    private FragmentHomeBinding(RelativeLayout root, ImageView btnVip, CircleIndicator cirPager,
                                NoNetworkBinding includedNoNetwork, AutoScrollViewPager homeFeatureLayout, CirclePageIndicator homeIndicator, LinearLayout icSearch,
                                ImageView imgMenu, RelativeLayout layoutHeader, FrameLayout layoutNoNetwork,
                                RecyclerView rcvCategory, RelativeLayout rlRecent, RelativeLayout rlSlideShow, RelativeLayout rlTop, RecyclerView rvListCollection, RecyclerView rvListContent,
                                HomeCategoryItem rvListRanking, RecyclerView rvListRecent, SwipeRefreshLayout swipeContainer, TextView tvMenuLogin, TextView tvRecent, TextView tvRecentAll, ViewPager viewPager) {
        this.rootLayout = root;
        this.btnVip = btnVip;
        this.cirPager = cirPager;
        this.includedNoNetwork = includedNoNetwork;
        this.homeFeatureLayout = homeFeatureLayout;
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
     * Overload with no parent; the returned root is not attached anywhere.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root, then adds it by hand;
        // parent must be non-null if attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each check nests inside the previous one, and id is set before each lookup, so the ID of the
     * first view not found reaches the throw below. Field names differ from IDs in places:
     * underscores become camel case, as rv_listCollection becomes rvListCollection.
     */
    public static FragmentHomeBinding bind(View rootView) {
        int id;
        id = R.id.btnVip;
        ImageView btnVip = ViewBindings.findChildViewById(rootView, id);
        if (btnVip != null) {
            id = R.id.cirPager;
            CircleIndicator cirPager = ViewBindings.findChildViewById(rootView, id);
            if (cirPager != null) {
                id = R.id.fragment_no_network;
                View includedNoNetwork = ViewBindings.findChildViewById(rootView, id);
                if (includedNoNetwork != null) {
                    // Binds the included section before the remaining lookups. The plain View is
                    // used only to build this binding, and the binding is what the constructor
                    // receives.
                    NoNetworkBinding noNetwork = NoNetworkBinding.bind(includedNoNetwork);
                    id = R.id.home_feature_layout;
                    AutoScrollViewPager homeFeatureLayout = ViewBindings.findChildViewById(rootView, id);
                    if (homeFeatureLayout != null) {
                        id = R.id.home_indicator;
                        CirclePageIndicator homeIndicator = ViewBindings.findChildViewById(rootView, id);
                        if (homeIndicator != null) {
                            id = R.id.ic_search;
                            LinearLayout icSearch = ViewBindings.findChildViewById(rootView, id);
                            if (icSearch != null) {
                                id = R.id.imgMenu;
                                ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
                                if (imgMenu != null) {
                                    id = R.id.layout_header;
                                    RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutHeader != null) {
                                        id = R.id.layout_no_network;
                                        FrameLayout layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutNoNetwork != null) {
                                            id = R.id.rcvCategory;
                                            RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
                                            if (rcvCategory != null) {
                                                id = R.id.rlRecent;
                                                RelativeLayout rlRecent = ViewBindings.findChildViewById(rootView, id);
                                                if (rlRecent != null) {
                                                    id = R.id.rlSlideShow;
                                                    RelativeLayout rlSlideShow = ViewBindings.findChildViewById(rootView, id);
                                                    if (rlSlideShow != null) {
                                                        id = R.id.rlTop;
                                                        RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
                                                        if (rlTop != null) {
                                                            id = R.id.rv_listCollection;
                                                            RecyclerView rvListCollection = ViewBindings.findChildViewById(rootView, id);
                                                            if (rvListCollection != null) {
                                                                id = R.id.rv_listContent;
                                                                RecyclerView rvListContent = ViewBindings.findChildViewById(rootView, id);
                                                                if (rvListContent != null) {
                                                                    id = R.id.rv_listRanking;
                                                                    HomeCategoryItem rvListRanking = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rvListRanking != null) {
                                                                        id = R.id.rv_listRecent;
                                                                        RecyclerView rvListRecent = ViewBindings.findChildViewById(rootView, id);
                                                                        if (rvListRecent != null) {
                                                                            id = R.id.swipe_container;
                                                                            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
                                                                            if (swipeContainer != null) {
                                                                                id = R.id.tv_menu_login;
                                                                                TextView tvMenuLogin = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvMenuLogin != null) {
                                                                                    id = R.id.tv_recent;
                                                                                    TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvRecent != null) {
                                                                                        id = R.id.tv_recent_all;
                                                                                        TextView tvRecentAll = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvRecentAll != null) {
                                                                                            id = R.id.viewPager;
                                                                                            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (viewPager != null) {
                                                                                                // All twenty-two lookups succeeded; the root must be
                                                                                                // a RelativeLayout or this cast throws
                                                                                                // ClassCastException.
                                                                                                return new FragmentHomeBinding((RelativeLayout) rootView, btnVip, cirPager,
                                                                                                        noNetwork, homeFeatureLayout, homeIndicator, icSearch, imgMenu,
                                                                                                        layoutHeader, layoutNoNetwork, rcvCategory, rlRecent, rlSlideShow,
                                                                                                        rlTop, rvListCollection, rvListContent, rvListRanking, rvListRecent,
                                                                                                        swipeContainer, tvMenuLogin, tvRecent, tvRecentAll, viewPager);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if rlTop is absent, the first
        // twelve checks pass, id is R.id.rlTop, and the message ends with its resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * Returns the RelativeLayout root that was passed to bind.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
