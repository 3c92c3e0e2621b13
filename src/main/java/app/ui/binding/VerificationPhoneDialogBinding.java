/*
 * Binds the views of the dialog_verification_phone layout: a phone group (lnlPhone), a code group
 * (lnlOtp) with six EditText fields editText1 to editText6, a countdown area, and several buttons.
 * inflate builds the layout and passes its root to bind, which requires all twenty-seven children
 * and hands them to the private constructor. A set of getters exposes many of those fields under
 * role names, so callers can use either naming. The getters only return stored fields and do no
 * lookups of their own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class VerificationPhoneDialogBinding implements ViewBinding {
  /**
   * Root of the dialog layout, returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout btnSendOtp;

  @NonNull
  public final CardView cardLayout;

  /**
   * editText1 through editText6 have no role-named getter; callers reach them only by field.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final EditText editText6;

  @NonNull
  public final EditText etPhone;

  /**
   * imgPhone, layoutEtPhone, txtOne, txtSendOtp and txtTitle also have no getter, though bind
   * still requires them to exist.
   */
  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final RelativeLayout layoutEtPhone;

  @NonNull
  public final LinearLayout lnlCountTime;

  @NonNull
  public final LinearLayout lnlOtp;

  @NonNull
  public final LinearLayout lnlPhone;

  @NonNull
  public final TextView txtContinue;

  @NonNull
  public final TextView txtInformation;

  @NonNull
  public final TextView txtOne;

  @NonNull
  public final TextView txtOtp;

  @NonNull
  public final TextView txtSendOtp;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleTime;

  private VerificationPhoneDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnCancel, @NonNull TextView btnClose,
      @NonNull TextView btnConfirm, @NonNull LinearLayout btnSendOtp, @NonNull CardView cardLayout,
      @NonNull EditText editText1, @NonNull EditText editText2, @NonNull EditText editText3,
      @NonNull EditText editText4, @NonNull EditText editText5, @NonNull EditText editText6,
      @NonNull EditText etPhone, @NonNull ImageView imgPhone, @NonNull ImageView ivClearPhone,
      @NonNull RelativeLayout layoutEtPhone, @NonNull LinearLayout lnlCountTime,
      @NonNull LinearLayout lnlOtp, @NonNull LinearLayout lnlPhone, @NonNull TextView txtContinue,
      @NonNull TextView txtInformation, @NonNull TextView txtOne, @NonNull TextView txtOtp,
      @NonNull TextView txtSendOtp, @NonNull TextView txtTime, @NonNull TextView txtTitle,
      @NonNull TextView txtTitleTime) {
    // Only bind calls this constructor, after every lookup succeeded, so every argument is
    // non-null.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnSendOtp = btnSendOtp;
    this.cardLayout = cardLayout;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.etPhone = etPhone;
    this.imgPhone = imgPhone;
    this.ivClearPhone = ivClearPhone;
    this.layoutEtPhone = layoutEtPhone;
    this.lnlCountTime = lnlCountTime;
    this.lnlOtp = lnlOtp;
    this.lnlPhone = lnlPhone;
    this.txtContinue = txtContinue;
    this.txtInformation = txtInformation;
    this.txtOne = txtOne;
    this.txtOtp = txtOtp;
    this.txtSendOtp = txtSendOtp;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtTitleTime = txtTitleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // The names OtpDialog reads these views by (Kotlin property syntax).
  public LinearLayout getPhoneStep() {
    // Returns the phone group lnlPhone; getOtpStep returns the separate code group lnlOtp, so the
    // two getters never return the same view.
    return lnlPhone;
  }

  public LinearLayout getOtpStep() {
    return lnlOtp;
  }

  public TextView getRequestOtpButton() {
    // The button that requests a code is txtContinue, not txtSendOtp; code that looks for a
    // request button must use this getter or that field.
    return txtContinue;
  }

  public TextView getSubmitButton() {
    // Submission goes through btnConfirm; btnClose is a different TextView, returned by
    // getCloseButton.
    return btnConfirm;
  }

  public LinearLayout getExpiryLayout() {
    // The countdown area is the container lnlCountTime; getExpiryLabel returns txtTitleTime and
    // getCountdownText returns txtTime as separate views.
    return lnlCountTime;
  }

  public TextView getExpiryLabel() {
    return txtTitleTime;
  }

  public TextView getCountdownText() {
    return txtTime;
  }

  public LinearLayout getResendButton() {
    // Returns the LinearLayout btnSendOtp, so a listener set through it applies to that whole
    // container, not to the TextView txtSendOtp.
    return btnSendOtp;
  }

  public EditText getPhoneInput() {
    // etPhone, the phone-number EditText; getClearPhoneButton returns the ImageView ivClearPhone
    // beside it in naming.
    return etPhone;
  }

  public ImageView getClearPhoneButton() {
    return ivClearPhone;
  }

  public TextView getMessageText() {
    // The message area is the TextView txtInformation.
    return txtInformation;
  }

  public ImageView getChangePhoneButton() {
    // Maps to the ImageView btnBack; the getter name differs from the field, so a search for
    // either name alone misses uses of the other.
    return btnBack;
  }

  public TextView getCloseButton() {
    return btnClose;
  }

  public ImageView getCancelButton() {
    // btnCancel is an ImageView, while getCloseButton returns the TextView btnClose; the two are
    // distinct views with distinct types.
    return btnCancel;
  }

  public CardView getBackgroundView() {
    // Returns cardLayout as a CardView.
    return cardLayout;
  }

  public TextView getKeyboardButton() {
    // Returns txtOtp, a TextView, under this name.
    return txtOtp;
  }

  @NonNull
  public static VerificationPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, is bound; the add below requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_verification_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationPhoneDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // With twenty-seven lookups in a fixed order, a layout missing both editText3 and txtTime
    // reports only editText3, the earlier one, and never reaches the txtTime check.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnSendOtp;
      LinearLayout btnSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtp == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText3;
      EditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.editText4;
      EditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.editText5;
      EditText editText5 = ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.editText6;
      EditText editText6 = ViewBindings.findChildViewById(rootView, id);
      if (editText6 == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.imgPhone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.ivClearPhone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.layoutEtPhone;
      RelativeLayout layoutEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutEtPhone == null) {
        break missingId;
      }

      id = R.id.lnlCountTime;
      LinearLayout lnlCountTime = ViewBindings.findChildViewById(rootView, id);
      if (lnlCountTime == null) {
        break missingId;
      }

      id = R.id.lnlOtp;
      LinearLayout lnlOtp = ViewBindings.findChildViewById(rootView, id);
      if (lnlOtp == null) {
        break missingId;
      }

      id = R.id.lnlPhone;
      LinearLayout lnlPhone = ViewBindings.findChildViewById(rootView, id);
      if (lnlPhone == null) {
        break missingId;
      }

      id = R.id.txtContinue;
      TextView txtContinue = ViewBindings.findChildViewById(rootView, id);
      if (txtContinue == null) {
        break missingId;
      }

      id = R.id.txtInformation;
      TextView txtInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtInformation == null) {
        break missingId;
      }

      id = R.id.txtOne;
      TextView txtOne = ViewBindings.findChildViewById(rootView, id);
      if (txtOne == null) {
        break missingId;
      }

      id = R.id.txtOtp;
      TextView txtOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtOtp == null) {
        break missingId;
      }

      id = R.id.txtSendOtp;
      TextView txtSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtSendOtp == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleTime;
      TextView txtTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new VerificationPhoneDialogBinding((ConstraintLayout) rootView, btnBack, btnCancel,
          btnClose, btnConfirm, btnSendOtp, cardLayout, editText1, editText2, editText3, editText4,
          editText5, editText6, etPhone, imgPhone, ivClearPhone, layoutEtPhone, lnlCountTime,
          lnlOtp, lnlPhone, txtContinue, txtInformation, txtOne, txtOtp, txtSendOtp, txtTime,
          txtTitle, txtTitleTime);
    }
    // Converts the ID of the failed lookup back into its resource name, so the exception message
    // shows the name rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
