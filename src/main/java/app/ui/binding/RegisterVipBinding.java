/*
 * Inflates fragment_register_vip and exposes a ProgressBar, a coin TextView, a package list and an
 * embedded back toolbar wrapped as ToolbarBackBinding. Both inflate overloads reach bind, which
 * checks four IDs in order and throws a NullPointerException naming the first one missing. The
 * toolbar is bound through ToolbarBackBinding.bind as soon as its view is found, before the coin
 * text and the list are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

public final class RegisterVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar icSync;

  @NonNull
  public final ToolbarBackBinding layoutToolbarBack;

  @NonNull
  public final TextView myCoin;

  @NonNull
  public final WakaRecyclerView recyclePackage;

  private RegisterVipBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar icSync,
      @NonNull ToolbarBackBinding layoutToolbarBack, @NonNull TextView myCoin,
      @NonNull WakaRecyclerView recyclePackage) {
    this.rootView = rootView;
    this.icSync = icSync;
    this.layoutToolbarBack = layoutToolbarBack;
    this.myCoin = myCoin;
    this.recyclePackage = recyclePackage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards, so that bind always receives the new root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterVipBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // ic_sync is checked first, so a layout missing both it and my_coin reports ic_sync.
      id = R.id.ic_sync;
      ProgressBar icSync = ViewBindings.findChildViewById(rootView, id);
      if (icSync == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_back;
      View layoutToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarBack == null) {
        break missingId;
      }
      // The local View is not kept; only the nested binding built from it reaches the constructor.
      ToolbarBackBinding binding_layoutToolbarBack = ToolbarBackBinding.bind(layoutToolbarBack);

      id = R.id.my_coin;
      TextView myCoin = ViewBindings.findChildViewById(rootView, id);
      if (myCoin == null) {
        break missingId;
      }

      id = R.id.recycle_package;
      WakaRecyclerView recyclePackage = ViewBindings.findChildViewById(rootView, id);
      if (recyclePackage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; the argument order
      // matches the constructor and the lookup order alike.
      return new RegisterVipBinding((LinearLayout) rootView, icSync, binding_layoutToolbarBack,
          myCoin, recyclePackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
