/*
 * Binds a support dialog with a ConstraintLayout root, a card, a back frame, two contact controls
 * and two texts. The inflate overloads inflate R.layout.dialog_support and pass the result to
 * bind. bind looks up six children in a fixed order and returns the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class SupportDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView cardLayout;

  public final FrameLayout backFrame;

  /**
   * A LinearLayout, not a Button, so a click listener on it covers the whole row and its children.
   */
  public final LinearLayout hotlineButton;

  public final TextView messengerButton;

  public final TextView oneText;

  public final TextView titleText;

  private SupportDialogBinding(ConstraintLayout rootView, LinearLayout hotlineButton,
      TextView messengerButton, CardView cardLayout, FrameLayout backFrame, TextView oneText,
      TextView titleText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.backFrame = backFrame;
    this.hotlineButton = hotlineButton;
    this.messengerButton = messengerButton;
    this.oneText = oneText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SupportDialogBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and does not attach; the caller must add getRoot() to a dialog or
    // container.
    return inflate(inflater, null, false);
  }

  public static SupportDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root bind needs. Attaching happens
    // only via addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with all six ids beneath it. frameBack, txtOne and
   * txtTitle share ids with SuggestVerificationPhoneBinding, but each lookup only searches this
   * root.
   */
  public static SupportDialogBinding bind(View rootView) {
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out with id still set to the failed view's id; for example, a
    // missing cardLayout after both buttons are found reports cardLayout.
    missingId: {
      id = R.id.btnHotline;
      LinearLayout hotlineButton = ViewBindings.findChildViewById(rootView, id);
      if (hotlineButton == null) {
        break missingId;
      }

      id = R.id.btnMessenger;
      TextView messengerButton = ViewBindings.findChildViewById(rootView, id);
      if (messengerButton == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.frameBack;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.txtOne;
      TextView oneText = ViewBindings.findChildViewById(rootView, id);
      if (oneText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type only surfaces as ClassCastException when all
      // six children were found.
      return new SupportDialogBinding((ConstraintLayout) rootView, hotlineButton, messengerButton,
          cardLayout, backFrame, oneText, titleText);
    }
    // Converts the numeric id to its resource name so the exception names the absent layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
