/*
 * Binds a small no-network layout with a LinearLayout root, a message text, an image and a retry
 * control. bind takes an inflated root, which is often an included layout found by a parent
 * binding, looks up three children, and throws a NullPointerException naming the first missing id.
 * The root is exposed three ways: getRoot, container and noNetworkView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class NoNetworkBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The same view as the root returned by getRoot().
   */
  public final LinearLayout container;

  public final TextView noNetworkText;

  public final TextView retryButton;

  public final ImageView lossNetworkImage;

  // The same view under the name app.ui.FeedbackFragment uses.
  public final LinearLayout noNetworkView;

  private NoNetworkBinding(LinearLayout rootView, TextView retryButton,
      ImageView lossNetworkImage, LinearLayout container, TextView noNetworkText) {
    this.rootView = rootView;
    this.container = container;
    // The alias is copied from container after it is set, so both fields hold one view and cannot
    // differ.
    this.noNetworkView = this.container;
    this.noNetworkText = noNetworkText;
    this.retryButton = retryButton;
    this.lossNetworkImage = lossNetworkImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout; the cast happens after two lookups, so a root of another type
   * fails there or throws ClassCastException at the cast.
   */
  public static NoNetworkBinding bind(View rootView) {
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_retry;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.iv_loss_network;
      ImageView lossNetworkImage = ViewBindings.findChildViewById(rootView, id);
      if (lossNetworkImage == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_no_network;
      TextView noNetworkText = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkText == null) {
        break missingId;
      }

      // container fills both the root and container parameters; that is why getRoot(), container
      // and noNetworkView are the same object.
      return new NoNetworkBinding(container, retryButton, lossNetworkImage, container,
          noNetworkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
