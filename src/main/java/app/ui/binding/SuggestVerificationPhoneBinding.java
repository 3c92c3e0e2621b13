/*
 * Binds a dialog that suggests phone verification. It has a ConstraintLayout root, a cancel
 * control, a CardView used as the verification button, a back frame, a top image, a content block
 * and four texts. The inflate overloads inflate R.layout.dialog_suggest_verification_phone and
 * hand the root to bind. bind looks up nine children in order and either builds the binding or
 * throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class SuggestVerificationPhoneBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout backFrame;

  public final TextView cancelButton;

  public final LinearLayout contentLayout;

  public final TextView oneText;

  public final TextView threeText;

  public final TextView titleText;

  public final ImageView topImage;

  /**
   * A CardView rather than a Button; a click listener set on it handles the card as a whole,
   * including whatever it contains.
   */
  public final CardView verificationButton;

  public final TextView twoText;

  /**
   * Parameter order differs from field order. bind must pass arguments in this order; swapping
   * same-typed views such as the TextViews would compile but mislabel the fields.
   */
  private SuggestVerificationPhoneBinding(ConstraintLayout rootView, TextView cancelButton,
      CardView verificationButton, FrameLayout backFrame, ImageView topImage,
      LinearLayout contentLayout, TextView oneText, TextView threeText, TextView titleText,
      TextView twoText) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.oneText = oneText;
    this.threeText = threeText;
    this.titleText = titleText;
    this.topImage = topImage;
    this.verificationButton = verificationButton;
    this.twoText = twoText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the caller must place getRoot() in a dialog or container.
   */
  public static SuggestVerificationPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SuggestVerificationPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root bind expects. When
    // attachToParent is true, the non-null parent requirement comes from the addView below.
    View root = inflater.inflate(R.layout.dialog_suggest_verification_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; unlike some sibling bindings, the cast is done only at
   * construction, after all nine lookups have passed.
   */
  public static SuggestVerificationPhoneBinding bind(View rootView) {
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    missingId: {
      // The id R.id.btnCancel also appears in DialogRateAppBinding, where it is an ImageView. Here
      // the search is limited to views under rootView, so only this layout's TextView can match.
      id = R.id.btnCancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnVerification;
      CardView verificationButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationButton == null) {
        break missingId;
      }

      id = R.id.frameBack;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.lnlContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.txtOne;
      TextView oneText = ViewBindings.findChildViewById(rootView, id);
      if (oneText == null) {
        break missingId;
      }

      id = R.id.txtThree;
      TextView threeText = ViewBindings.findChildViewById(rootView, id);
      if (threeText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtTwo;
      TextView twoText = ViewBindings.findChildViewById(rootView, id);
      if (twoText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every id has
      // been found.
      return new SuggestVerificationPhoneBinding((ConstraintLayout) rootView, cancelButton,
          verificationButton, backFrame, topImage, contentLayout, oneText, threeText, titleText,
          twoText);
    }
    // id still holds the lookup that broke out of the block, so the message names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
