/*
 * Binds fragment_comic_list_detail, whose LinearLayout root holds one WakaRecyclerView,
 * rv_list_content. The inflate overloads create the view tree and hand it to bind. bind returns
 * the binding or throws a NullPointerException naming rv_list_content if that view is absent.
 */
package app.bindings;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComicListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below when requested, which then needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_comic_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComicListDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_list_content;
      // A null result leaves the labelled block with id still set to rv_list_content, so that
      // resource name ends up in the exception message.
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
