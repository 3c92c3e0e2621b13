/*
 * Holds typed references to the dialog_large_notification layout: a ConstraintLayout root and
 * seven child views (two text buttons, two cards, a phone row, a title and a content text). Both
 * inflate overloads build the view tree and hand it to bind. bind looks up each child once and
 * throws on the first id it cannot find. After construction the fields never change, so callers
 * use them directly without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class DialogLargeNotificationBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is reached through getRoot, which is the view
   * a dialog or parent should display.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnContinue;

  /**
   * Declared as CardView. The view with this id in the layout must be a CardView, or the
   * assignment from the generic lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CardView cardContinue;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final LinearLayout lnlPhone;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor is private, so instances come only from bind. By then every argument has
   * passed its null check there, which is what backs the NonNull annotations.
   */
  private DialogLargeNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnContinue, @NonNull CardView cardContinue,
      @NonNull CardView cardLayout, @NonNull LinearLayout lnlPhone, @NonNull TextView txtContent,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.cardContinue = cardContinue;
    this.cardLayout = cardLayout;
    this.lnlPhone = lnlPhone;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // The name PurchaseStatusDialog sets the continue label by (Kotlin property syntax).
  public TextView getTxtContinue() {
    // Returns the same view object as btnContinue. Text set through this getter lands on the
    // continue button, and no new view is created.
    return btnContinue;
  }

  @NonNull
  public static DialogLargeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no parent-specific layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLargeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets layout params that suit it.
    // Attaching is left false here and done by addView below. When attachToParent is true, the
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_large_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLargeNotificationBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block each step stores the id before its lookup, so a break leaves id naming
    // the first missing view. For example, a layout without cardContinue breaks after btnCancel
    // and btnContinue are found, with id equal to R.id.cardContinue.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cardContinue;
      CardView cardContinue = ViewBindings.findChildViewById(rootView, id);
      if (cardContinue == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.lnlPhone;
      LinearLayout lnlPhone = ViewBindings.findChildViewById(rootView, id);
      if (lnlPhone == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException. All child lookups run before it, so a missing child is reported first.
      return new DialogLargeNotificationBinding((ConstraintLayout) rootView, btnCancel, btnContinue,
          cardContinue, cardLayout, lnlPhone, txtContent, txtTitle);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
