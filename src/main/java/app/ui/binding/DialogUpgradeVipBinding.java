/*
 * Binds the upgrade dialog layout to a holder for its buttons, texts, image and containers.
 * inflate inflates R.layout.dialog_upgrade_vip, adds it to a parent only when asked, then calls
 * bind. bind resolves the children in a fixed order. It either constructs the holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class DialogUpgradeVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCancel and btnUpgrade are TextViews here. FragmentPersonalBinding reads the same
   * R.id.btnUpgrade as a CardView, which works because each lookup searches only under its own
   * root.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final FrameLayout frameBack;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout lnlContent;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private DialogUpgradeVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnUpgrade, @NonNull FrameLayout frameBack, @NonNull ImageView imgTop,
      @NonNull LinearLayout lnlContent, @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    // Stores the views exactly as bind passes them; nothing is looked up or checked here.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpgrade = btnUpgrade;
    this.frameBack = frameBack;
    this.imgTop = imgTop;
    this.lnlContent = lnlContent;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added below only when asked, so bind always receives the
    // layout root, never the parent.
    View root = inflater.inflate(R.layout.dialog_upgrade_vip, parent, false);
    // Dereferences parent, so attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id the exception names. With both imgTop and txtTitle
   * absent, the message names imgTop because it is checked first.
   */
  @NonNull
  public static DialogUpgradeVipBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; on the first missing one, id names it in the exception.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.frameBack;
      FrameLayout frameBack = ViewBindings.findChildViewById(rootView, id);
      if (frameBack == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.lnlContent;
      LinearLayout lnlContent = ViewBindings.findChildViewById(rootView, id);
      if (lnlContent == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogUpgradeVipBinding((ConstraintLayout) rootView, btnCancel, btnUpgrade,
          frameBack, imgTop, lnlContent, txtContent, txtTitle);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
