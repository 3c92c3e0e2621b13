/*
 * Binds the fragment_forget_pass layout, a LinearLayout root holding a header, a phone-number
 * input row, an error text and a continue button, to typed final fields. inflate hands the
 * inflated root to bind, which checks each required id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find; otherwise the private constructor
 * stores every view once.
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

import com.jalrolix.manwa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentForgetPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, the class the lookup casts to, so the view under btn_continue must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView clearTextUser;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseLogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Holds the same object as getRoot(): bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout relativeUsername;

  @NonNull
  public final TextView titleFragment;

  @NonNull
  public final TextView txtError;

  /**
   * The field named view holds the TextView under id view, not the root view.
   */
  @NonNull
  public final TextView view;

  private FragmentForgetPassBinding(@NonNull LinearLayout rootView, @NonNull TextView btnContinue,
      @NonNull ImageView clearTextUser, @NonNull EditText etPhoneNumber, @NonNull ImageView ivBack,
      @NonNull ImageView ivCloseLogin, @NonNull ImageView ivLogo, @NonNull ImageView ivPhone,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout relativeUsername, @NonNull TextView titleFragment,
      @NonNull TextView txtError, @NonNull TextView view) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clearTextUser = clearTextUser;
    this.etPhoneNumber = etPhoneNumber;
    this.ivBack = ivBack;
    this.ivCloseLogin = ivCloseLogin;
    this.ivLogo = ivLogo;
    this.ivPhone = ivPhone;
    this.layoutHeader = layoutHeader;
    this.rootLayout = rootLayout;
    this.relativeUsername = relativeUsername;
    this.titleFragment = titleFragment;
    this.txtError = txtError;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forget_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of checks decides which id the error names: if both btn_continue and iv_logo are
      // missing, the lookup of btn_continue fails first and the message names it.
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.clear_text_user;
      ImageView clearTextUser = ViewBindings.findChildViewById(rootView, id);
      if (clearTextUser == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close_login;
      ImageView ivCloseLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLogin == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // No lookup here, so id keeps the layout_header value; this step cannot break out of the
      // block, and a root that is not a LinearLayout throws ClassCastException instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.relative_username;
      RelativeLayout relativeUsername = ViewBindings.findChildViewById(rootView, id);
      if (relativeUsername == null) {
        break missingId;
      }

      id = R.id.title_fragment;
      TextView titleFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleFragment == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.view;
      TextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast twice, once here for the private root and once earlier into rootLayout,
      // so both fields point at the same LinearLayout.
      return new FragmentForgetPassBinding((LinearLayout) rootView, btnContinue, clearTextUser,
          etPhoneNumber, ivBack, ivCloseLogin, ivLogo, ivPhone, layoutHeader, rootLayout,
          relativeUsername, titleFragment, txtError, view);
    }
    // Only reached via break; getResourceName turns the int in id into the resource's full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
