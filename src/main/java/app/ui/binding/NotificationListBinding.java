/*
 * Binds the notification list screen: a read-all control, a list, and two included layouts that
 * get their own nested bindings. The inflate overloads inflate R.layout.fragment_notification_list
 * and call bind. bind checks each id in order and turns the two included roots into
 * NoNetworkBinding and SelectionToolbarBinding objects. A missing id here, or inside an included
 * layout, ends in a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

public final class NotificationListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Built by NoNetworkBinding.bind on the included root, so its own fields are reached through
   * this object rather than through fields of this class.
   */
  public final NoNetworkBinding noNetworkLayout;

  public final WakaRecyclerView listView;

  public final TextView readAllButton;

  public final SelectionToolbarBinding toolbarLayout;

  private NotificationListBinding(ConstraintLayout rootView, TextView readAllButton,
      NoNetworkBinding noNetworkLayout, WakaRecyclerView listView,
      SelectionToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.noNetworkLayout = noNetworkLayout;
    this.listView = listView;
    this.readAllButton = readAllButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NotificationListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotificationListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind needs;
    // attaching is done by hand afterwards when asked.
    View root = inflater.inflate(R.layout.fragment_notification_list, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationListBinding bind(View rootView) {
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_read_all;
      TextView readAllButton = ViewBindings.findChildViewById(rootView, id);
      if (readAllButton == null) {
        break missingId;
      }

      id = R.id.layout_no_network;
      // Looked up as a plain View because only the included layout's root is needed here; its
      // children are checked by the nested bind.
      View noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // If the included layout lacks one of its own views, this call throws with that inner id
      // before list_item and toolbar are checked.
      NoNetworkBinding binding_noNetworkLayout = NoNetworkBinding.bind(noNetworkLayout);

      id = R.id.list_item;
      WakaRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      SelectionToolbarBinding binding_toolbarLayout = SelectionToolbarBinding.bind(toolbarLayout);

      // The root is cast only here, after all lookups pass, so a wrong root type is reported as
      // ClassCastException only when every id is present.
      return new NotificationListBinding((ConstraintLayout) rootView, readAllButton,
          binding_noNetworkLayout, listView, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
