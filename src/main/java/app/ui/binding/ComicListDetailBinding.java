/*
 * Inflates fragment_comic_list_detail, whose LinearLayout root holds a single WakaRecyclerView,
 * and binds it. inflate forwards to bind, which either returns a binding with rvListContent set or
 * throws a NullPointerException naming rv_list_content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

public final class ComicListDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WakaRecyclerView rvListContent;

  private ComicListDetailBinding(@NonNull LinearLayout rootView,
      @NonNull WakaRecyclerView rvListContent) {
    this.rootView = rootView;
    this.rvListContent = rvListContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComicListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComicListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done by hand so that bind gets
    // the inflated root, and a true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_comic_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComicListDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches below the root, so the list must be a descendant of the root
      // and cannot be the root itself.
      id = R.id.rv_list_content;
      WakaRecyclerView rvListContent = ViewBindings.findChildViewById(rootView, id);
      if (rvListContent == null) {
        break missingId;
      }

      return new ComicListDetailBinding((LinearLayout) rootView, rvListContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
