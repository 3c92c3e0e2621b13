/*
 * Wraps the activity_login_app layout in an object with typed, final references to its
 * RelativeLayout root, the container_login frame and the progress_load_layout linear layout. Both
 * inflate overloads end in bind, which checks each required id below the root in turn and either
 * builds the binding or throws, so callers never get a binding with a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrolix.manwa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerLogin;

  @NonNull
  public final LinearLayout progressLoadLayout;

  private ActivityLoginAppBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerLogin, @NonNull LinearLayout progressLoadLayout) {
    this.rootView = rootView;
    this.containerLogin = containerLogin;
    this.progressLoadLayout = progressLoadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params; the
    // view is added by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_login;
      FrameLayout containerLogin = ViewBindings.findChildViewById(rootView, id);
      if (containerLogin == null) {
        break missingId;
      }

      id = R.id.progress_load_layout;
      LinearLayout progressLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadLayout == null) {
        break missingId;
      }

      return new ActivityLoginAppBinding((RelativeLayout) rootView, containerLogin,
          progressLoadLayout);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null, so the
    // message names that first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
