/*
 * Holds typed references to the dialog_login_register layout: its ConstraintLayout root plus a
 * close text, a login card, a layout card, a back frame, a logo image and a confirm text. The
 * inflate overloads build the tree and pass it to bind. bind looks up the six children in a fixed
 * order and throws with the first missing resource name. The resulting object only stores these
 * views and exposes the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class DialogLoginRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  /**
   * Declared as CardView, so the view with this id in the layout must be a CardView. Any other
   * type fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final CardView btnLogin;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final FrameLayout frameBack;

  @NonNull
  public final ImageView icPopupLogo;

  @NonNull
  public final TextView tvConfirm;

  private DialogLoginRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClose, @NonNull CardView btnLogin, @NonNull CardView cardLayout,
      @NonNull FrameLayout frameBack, @NonNull ImageView icPopupLogo,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.cardLayout = cardLayout;
    this.frameBack = frameBack;
    this.icPopupLogo = icPopupLogo;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflater call. The parent, when given, only shapes the
    // layout params, and addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_login_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break carries the failing id to the exception. For
    // example, a missing frameBack reports R.id.frameBack even if ic_popup_logo is also absent.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      CardView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.frameBack;
      FrameLayout frameBack = ViewBindings.findChildViewById(rootView, id);
      if (frameBack == null) {
        break missingId;
      }

      // The lookups use the layout ids as written (ic_popup_logo, tv_confirm), which differ from
      // the field names. Renaming a layout id means changing these lines, not the fields.
      id = R.id.ic_popup_logo;
      ImageView icPopupLogo = ViewBindings.findChildViewById(rootView, id);
      if (icPopupLogo == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found. A non-ConstraintLayout root
      // throws ClassCastException rather than the missing-view exception.
      return new DialogLoginRegisterBinding((ConstraintLayout) rootView, btnClose, btnLogin,
          cardLayout, frameBack, icPopupLogo, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
