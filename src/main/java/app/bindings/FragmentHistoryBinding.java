/*
 * Binds the history screen's layout to typed references. inflate builds the view tree from
 * fragment_history and passes its root to bind. bind looks up each required child by id and binds
 * the two nested layouts through their own bind methods. It throws if any view is absent. The
 * result holds the root LinearLayout plus the header, the list and its column titles, and getRoot
 * returns that root.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

import app.ui.binding.NoNetworkBinding;
import app.ui.binding.ToolbarBackBinding;
import com.jalrolix.manwa.customview.WakaRecyclerView;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding object rather than a view; the included layout's own children are reached
   * through it.
   */
  @NonNull
  public final NoNetworkBinding layoutNoNetwork;

  @NonNull
  public final ToolbarBackBinding layoutToolbarBack;

  @NonNull
  public final WakaRecyclerView listItem;

  @NonNull
  public final LinearLayout lnlTop;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvMoneyTitle;

  @NonNull
  public final TextView tvTimeTitle;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull NoNetworkBinding layoutNoNetwork,
      @NonNull ToolbarBackBinding layoutToolbarBack, @NonNull WakaRecyclerView listItem,
      @NonNull LinearLayout lnlTop, @NonNull TextView tvContentTitle, @NonNull TextView tvMethod,
      @NonNull TextView tvMoneyTitle, @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.layoutNoNetwork = layoutNoNetwork;
    this.layoutToolbarBack = layoutToolbarBack;
    this.listItem = listItem;
    this.lnlTop = lnlTop;
    this.tvContentTitle = tvContentTitle;
    this.tvMethod = tvMethod;
    this.tvMoneyTitle = tvMoneyTitle;
    this.tvTimeTitle = tvTimeTitle;
  }

  /**
   * Returns the root passed to the constructor, which bind has cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, which leaves the caller to place the root.
   */
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout parameters. Attaching is done by hand
    // so that inflate returns the layout's own root, not the parent. When attachToParent is true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching for it, so after a failed lookup breaks out of this
    // block, id still names the view that was not found.
    missingId: {
      id = R.id.layout_no_network;
      View layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNetwork == null) {
        break missingId;
      }
      // The included layout is bound immediately, so a view missing inside it throws from
      // NoNetworkBinding.bind before the remaining ids here are checked.
      NoNetworkBinding binding_layoutNoNetwork = NoNetworkBinding.bind(layoutNoNetwork);

      id = R.id.layout_toolbar_back;
      View layoutToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarBack == null) {
        break missingId;
      }
      ToolbarBackBinding binding_layoutToolbarBack = ToolbarBackBinding.bind(layoutToolbarBack);

      id = R.id.list_item;
      WakaRecyclerView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.lnlTop;
      LinearLayout lnlTop = ViewBindings.findChildViewById(rootView, id);
      if (lnlTop == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvMethod;
      TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tvMoneyTitle;
      TextView tvMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentHistoryBinding((LinearLayout) rootView, binding_layoutNoNetwork,
          binding_layoutToolbarBack, listItem, lnlTop, tvContentTitle, tvMethod, tvMoneyTitle,
          tvTimeTitle);
    }
    // Turns the numeric id into its resource name, a package:type/entry string, so the exception
    // says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
