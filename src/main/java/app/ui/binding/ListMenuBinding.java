/*
 * Binds a RelativeLayout holding a RecyclerView under id list_menu. It has only bind and no
 * inflate, so it wraps a view that is already inflated, such as the leftDrawer include that
 * ActivityMainBinding passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.manwa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listMenu;

  private ListMenuBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView listMenu) {
    this.rootView = rootView;
    this.listMenu = listMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_menu;
      RecyclerView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view NullPointerException below.
      return new ListMenuBinding((RelativeLayout) rootView, listMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
