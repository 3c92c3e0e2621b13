/*
 * Holds typed references to the fragment_my_book layout: a ConstraintLayout root containing a
 * TabLayout and a NonSwipeableViewPager. inflate builds the tree and passes it to bind. bind finds
 * both children by id, throws with the missing id's name if either is absent, and stores them in
 * final fields. Linking the tabs to the pager, or filling the pager with pages, is left to the
 * code that uses this binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.NonSwipeableViewPager;

public final class FragmentMyBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabBook;

  /**
   * Looked up through the id vpPager, not an id matching this field's name.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  private FragmentMyBookBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabBook,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.tabBook = tabBook;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attaching happens in addView below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBookBinding bind(@NonNull View rootView) {
    int id;
    // The tab layout is checked first, so if both views are missing only tabBook's id is reported.
    missingId: {
      id = R.id.tabBook;
      TabLayout tabBook = ViewBindings.findChildViewById(rootView, id);
      if (tabBook == null) {
        break missingId;
      }

      id = R.id.vpPager;
      // The view with id vpPager must be a NonSwipeableViewPager; any other type throws
      // ClassCastException on this assignment.
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs after both lookups succeed and assumes a ConstraintLayout root.
      return new FragmentMyBookBinding((ConstraintLayout) rootView, tabBook, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
