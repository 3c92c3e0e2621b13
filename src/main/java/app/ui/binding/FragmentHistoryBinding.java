/*
 * Binds the fragment_history layout, a LinearLayout root, to typed fields for a no-network
 * include, a back toolbar include, a WakaRecyclerView list and a header row of four titles.
 * inflate passes the inflated root to bind, which checks each required id in order. The two
 * includes are bound through NoNetworkBinding.bind and ToolbarBackBinding.bind, and the first id
 * found missing at this level ends the search with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, unlike the FrameLayout of the same name in ActivityPaintBinding; the view
   * under layout_no_network is handed to NoNetworkBinding.bind.
   */
  @NonNull
  public final NoNetworkBinding layoutNoNetwork;

  @NonNull
  public final ToolbarBackBinding layoutToolbarBack;

  /**
   * Typed as the custom WakaRecyclerView, so the view under list_item must be that class.
   */
  @NonNull
  public final WakaRecyclerView listItem;

  /**
   * Field names differ from their ids: topLayout is lnlTop, and the four titles come from
   * tvContentTitle, tvMethod, tvMoneyTitle and tvTimeTitle.
   */
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView methodText;

  @NonNull
  public final TextView moneyTitle;

  @NonNull
  public final TextView timeTitle;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull NoNetworkBinding layoutNoNetwork,
      @NonNull ToolbarBackBinding layoutToolbarBack, @NonNull WakaRecyclerView listItem,
      @NonNull LinearLayout topLayout, @NonNull TextView contentTitle, @NonNull TextView methodText,
      @NonNull TextView moneyTitle, @NonNull TextView timeTitle) {
    this.rootView = rootView;
    this.layoutNoNetwork = layoutNoNetwork;
    this.layoutToolbarBack = layoutToolbarBack;
    this.listItem = listItem;
    this.topLayout = topLayout;
    this.contentTitle = contentTitle;
    this.methodText = methodText;
    this.moneyTitle = moneyTitle;
    this.timeTitle = timeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_no_network;
      View layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNetwork == null) {
        break missingId;
      }
      // An exception from NoNetworkBinding.bind propagates from this line, so its message
      // names an id inside the include rather than layout_no_network.
      NoNetworkBinding binding_layoutNoNetwork = NoNetworkBinding.bind(layoutNoNetwork);

      id = R.id.layout_toolbar_back;
      View layoutToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarBack == null) {
        break missingId;
      }
      // As with the no-network include above, a failure inside ToolbarBackBinding.bind escapes
      // from this call rather than from the throw below.
      ToolbarBackBinding binding_layoutToolbarBack = ToolbarBackBinding.bind(layoutToolbarBack);

      id = R.id.list_item;
      WakaRecyclerView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.lnlTop;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.tvMethod;
      TextView methodText = ViewBindings.findChildViewById(rootView, id);
      if (methodText == null) {
        break missingId;
      }

      id = R.id.tvMoneyTitle;
      TextView moneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneyTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      // Both nested bindings are stored instead of the raw included views, so callers reach those
      // views through the nested bindings' fields.
      return new FragmentHistoryBinding((LinearLayout) rootView, binding_layoutNoNetwork,
          binding_layoutToolbarBack, listItem, topLayout, contentTitle, methodText, moneyTitle,
          timeTitle);
    }
    // Reached only by a break; for example, id equals R.id.tvMoneyTitle when that is the first
    // missing view after both includes have bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
