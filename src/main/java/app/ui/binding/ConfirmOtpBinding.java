/*
 * Binds the views of the fragment_confirm_otp layout to typed fields, so callers reach them
 * without repeated lookups. inflate and inflateWithParent build the view tree and pass it to bind.
 * bind looks up each required child by id and either returns a fully populated binding or throws
 * with the name of the first id it could not find. The root must be a LinearLayout, since it is
 * cast to one and also stored as contentLayout. Every field is final and set once by the private
 * constructor.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class ConfirmOtpBinding implements ViewBinding {
  public final TextView btnContinue;

  public final ImageView clearTextButton;

  public final EditText otpInput;

  public final ImageView backButton;

  public final ImageView closeButton;

  public final ImageView logoImage;

  public final ImageView phoneIcon;

  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final RelativeLayout usernameLayout;

  public final TextView titleText;

  public final TextView errorText;

  public final TextView phoneNumberText;

  public final TextView sendText;

  public final TextView timeText;

  public final TextView warningText;

  public final TextView separatorText;

  /**
   * The inflated root returned by getRoot; it is the same object as contentLayout.
   */
  private final LinearLayout rootView;

  private ConfirmOtpBinding(LinearLayout rootView, TextView btnContinue,
      ImageView clearTextButton, EditText otpInput, ImageView backButton,
      ImageView closeButton, ImageView logoImage, ImageView phoneIcon,
      LinearLayout headerLayout, LinearLayout contentLayout,
      RelativeLayout usernameLayout, TextView titleText, TextView errorText,
      TextView phoneNumberText, TextView sendText, TextView timeText,
      TextView warningText, TextView separatorText) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clearTextButton = clearTextButton;
    this.otpInput = otpInput;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.logoImage = logoImage;
    this.phoneIcon = phoneIcon;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.usernameLayout = usernameLayout;
    this.titleText = titleText;
    this.errorText = errorText;
    this.phoneNumberText = phoneNumberText;
    this.sendText = sendText;
    this.timeText = timeText;
    this.warningText = warningText;
    this.separatorText = separatorText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConfirmOtpBinding inflate(LayoutInflater inflater) {
    // Builds a detached tree with no parent, for callers that attach it themselves.
    return inflateWithParent(inflater, null, false);
  }

  public static ConfirmOtpBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the tree is added explicitly below. A non-null
    // parent still supplies the layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_confirm_otp, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmOtpBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding that view's id. This skips
    // the constructor call and falls through to the error below, while a complete run returns from
    // inside the block.
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.clear_text_user;
      ImageView clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }

      id = R.id.edtOtp;
      EditText otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_close_login;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Not looked up: the content layout is the root view itself, so a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.relative_username;
      RelativeLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.title_fragment;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.txtPhoneNumber;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.txtSend;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.txtWarning;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.view;
      // The child with id view is typed as a TextView and exposed as separatorText.
      TextView separatorText = ViewBindings.findChildViewById(rootView, id);
      if (separatorText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found their view; the root is cast again for the
      // rootView field.
      return new ConfirmOtpBinding((LinearLayout) rootView, btnContinue, clearTextButton, otpInput,
          backButton, closeButton, logoImage, phoneIcon, headerLayout, contentLayout,
          usernameLayout, titleText, errorText, phoneNumberText, sendText, timeText, warningText,
          separatorText);
    }
    // Turns the numeric id into its full resource name, so the exception names the view. For
    // example, a missing clear_text_user appears by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
