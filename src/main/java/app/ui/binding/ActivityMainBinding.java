/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to typed fields for the bottom
 * navigation tabs, their labels, the view pager, the containers and two included layouts. inflate
 * inflates the layout and hands the root to bind. bind looks up every required id in a fixed
 * order, and for the toolbar and left drawer includes it calls SearchToolbarBinding2.bind and
 * ListMenuBinding.bind so that their inner views are checked as well. The first lookup that
 * returns null stops the search and ends in a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.NonSwipeableViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout bottomNavigation;

  /**
   * Same object as the root: bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout layoutPreventLogin;

  /**
   * Nested binding for the view found under id layout_toolbar, built by
   * SearchToolbarBinding2.bind.
   */
  @NonNull
  public final SearchToolbarBinding2 layoutToolbar;

  /**
   * Nested binding over the view found under id leftDrawer, which must be a RelativeLayout holding
   * a list_menu RecyclerView, as ListMenuBinding.bind requires.
   */
  @NonNull
  public final ListMenuBinding leftDrawer;

  /**
   * Field names differ from their ids: layoutHome, layoutMyBook, layoutPersonal and layoutSpoil
   * come from lnlHome, lnlMyBook, lnlPersonal and lnlSpoil, and the four TextViews come from
   * txtHome and its siblings.
   */
  @NonNull
  public final LinearLayout layoutHome;

  @NonNull
  public final LinearLayout layoutMyBook;

  @NonNull
  public final LinearLayout layoutPersonal;

  @NonNull
  public final LinearLayout layoutSpoil;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RelativeLayout mainContainerAdd;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final TextView myBookText;

  @NonNull
  public final TextView personalText;

  @NonNull
  public final TextView spoilText;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout bottomNavigation, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout layoutPreventLogin, @NonNull SearchToolbarBinding2 layoutToolbar,
      @NonNull ListMenuBinding leftDrawer, @NonNull LinearLayout layoutHome,
      @NonNull LinearLayout layoutMyBook, @NonNull LinearLayout layoutPersonal,
      @NonNull LinearLayout layoutSpoil, @NonNull RelativeLayout mainContainer,
      @NonNull RelativeLayout mainContainerAdd, @NonNull TextView homeText,
      @NonNull TextView myBookText, @NonNull TextView personalText, @NonNull TextView spoilText,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.layoutPreventLogin = layoutPreventLogin;
    this.layoutToolbar = layoutToolbar;
    this.leftDrawer = leftDrawer;
    this.layoutHome = layoutHome;
    this.layoutMyBook = layoutMyBook;
    this.layoutPersonal = layoutPersonal;
    this.layoutSpoil = layoutSpoil;
    this.mainContainer = mainContainer;
    this.mainContainerAdd = mainContainerAdd;
    this.homeText = homeText;
    this.myBookText = myBookText;
    this.personalText = personalText;
    this.spoilText = spoilText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. A full pass returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.bottomNavigation;
      LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The root itself fills drawerLayout, so no id is looked up and id still holds
      // bottomNavigation here; a root that is not a DrawerLayout throws ClassCastException instead
      // of the missing-view error.
      DrawerLayout drawerLayout1 = (DrawerLayout) rootView;

      id = R.id.layout_prevent_login;
      LinearLayout layoutPreventLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreventLogin == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Any exception from SearchToolbarBinding2.bind propagates from this line, not from the throw at
      // the end of this method.
      SearchToolbarBinding2 binding_layoutToolbar = SearchToolbarBinding2.bind(layoutToolbar);

      id = R.id.leftDrawer;
      View leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }
      // If the leftDrawer view lacks list_menu, ListMenuBinding.bind throws its own
      // NullPointerException naming list_menu, and the throw at the end of this method is never
      // reached.
      ListMenuBinding binding_leftDrawer = ListMenuBinding.bind(leftDrawer);

      id = R.id.lnlHome;
      LinearLayout layoutHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutHome == null) {
        break missingId;
      }

      id = R.id.lnlMyBook;
      LinearLayout layoutMyBook = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyBook == null) {
        break missingId;
      }

      id = R.id.lnlPersonal;
      LinearLayout layoutPersonal = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonal == null) {
        break missingId;
      }

      id = R.id.lnlSpoil;
      LinearLayout layoutSpoil = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpoil == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_container_add;
      RelativeLayout mainContainerAdd = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerAdd == null) {
        break missingId;
      }

      id = R.id.txtHome;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.txtMyBook;
      TextView myBookText = ViewBindings.findChildViewById(rootView, id);
      if (myBookText == null) {
        break missingId;
      }

      id = R.id.txtPersonal;
      TextView personalText = ViewBindings.findChildViewById(rootView, id);
      if (personalText == null) {
        break missingId;
      }

      id = R.id.txtSpoil;
      TextView spoilText = ViewBindings.findChildViewById(rootView, id);
      if (spoilText == null) {
        break missingId;
      }

      id = R.id.vpMain;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order must match the private constructor, which has many parameters of the same
      // types; swapping two LinearLayouts or TextViews would still compile but would bind the
      // wrong views.
      return new ActivityMainBinding((DrawerLayout) rootView, bottomNavigation, drawerLayout1,
          layoutPreventLogin, binding_layoutToolbar, binding_leftDrawer, layoutHome, layoutMyBook,
          layoutPersonal, layoutSpoil, mainContainer, mainContainerAdd, homeText, myBookText,
          personalText, spoilText, viewPager);
    }
    // For example, if txtMyBook is missing, every lookup before it succeeded, id equals
    // R.id.txtMyBook, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
