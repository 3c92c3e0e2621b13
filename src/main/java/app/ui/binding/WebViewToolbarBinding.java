/*
 * A typed holder of the web-view toolbar's back button, title and action view. It is built either
 * by inflate, which hands off to bind, or by bind on a root that is already inflated, as
 * WebViewBinding does for its include. bind looks the children up in a fixed order and throws on
 * the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

/**
 * Holds the views of layout_web_view_toolbar, the toolbar included by fragment_web_view: back
 * button, title and an action view.
 */
public final class WebViewToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView actionView;

  private WebViewToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView txtTitle, @NonNull ImageView actionView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.txtTitle = txtTitle;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand, so bind receives this layout's root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_web_view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run btnBack, txtTitle, actionView, and id always holds the id of the current
      // lookup. If both txtTitle and actionView are absent, the error names txtTitle.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.actionView;
      ImageView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new WebViewToolbarBinding((LinearLayout) rootView, btnBack, txtTitle, actionView);
    }
    // getResourceName gives the id in its package:id/name form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
