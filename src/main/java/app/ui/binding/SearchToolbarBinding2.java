/*
 * Binds a search toolbar whose LinearLayout root holds a search icon, a Toolbar and a title text.
 * bind finds three children by ID and throws a NullPointerException naming the first one missing.
 * Unlike the other fields, searchLayout is not looked up at all: it is the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class SearchToolbarBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icSearch;

  /**
   * The same object as rootView, so getRoot and this field return one LinearLayout.
   */
  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActionbarTitle;

  private SearchToolbarBinding2(@NonNull LinearLayout rootView, @NonNull ImageView icSearch,
      @NonNull LinearLayout searchLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvActionbarTitle) {
    this.rootView = rootView;
    this.icSearch = icSearch;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
    this.tvActionbarTitle = tvActionbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding2 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_search;
      ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and could never return the root, so the
      // root is cast directly. id keeps R.id.ic_search meanwhile, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout searchLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvActionbarTitle;
      TextView tvActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionbarTitle == null) {
        break missingId;
      }

      // The root is cast a second time here and passed as rootView alongside searchLayout, so both
      // constructor arguments refer to the same view.
      return new SearchToolbarBinding2((LinearLayout) rootView, icSearch, searchLayout, toolbar,
          tvActionbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
