/*
 * Holds typed references to the fragment_login_app layout: a ConstraintLayout root and twenty-five
 * child views. These include username and password inputs, several text and image buttons, step
 * containers, header and policy texts, and two logo images. inflate builds the tree and passes it
 * to bind. bind looks up each child by id in a fixed order, throws on the first one missing, and
 * passes the views to the private constructor. The root is also exposed as mainLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class FragmentLoginAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnContinue, btnForgotPassword and btnLogin are TextViews, while btnLoginFB and btnLoginGG are
   * ImageViews. The layout's views under those ids must have matching types, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView btnLoginFB;

  @NonNull
  public final ImageView btnLoginGG;

  @NonNull
  public final ImageView clearTextUser;

  /**
   * Both inputs are EditText, so their text is read from these fields; this class keeps no value
   * of its own.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseLogin;

  @NonNull
  public final ImageView ivShowPass;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * This is the same object as rootView: bind casts the root itself instead of looking up an id.
   * mainLayout, getRoot and rootView therefore all refer to one view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout lnlPhone;

  @NonNull
  public final LinearLayout lnlStep1;

  @NonNull
  public final LinearLayout lnlStep2;

  /**
   * Declared as LinearLayout, like relativeUsername below; the lookup in bind assigns whatever
   * view carries relative_password, so that view must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout relativePassword;

  @NonNull
  public final LinearLayout relativeUsername;

  /**
   * Found through the id rlContent, not an id matching the field name.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleFragment;

  @NonNull
  public final TextView tvPolicyAndTerm;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtWelcome;

  @NonNull
  public final ImageView usernameLogo;

  @NonNull
  public final ImageView usernameLogo1;

  /**
   * Argument order must match the call in bind exactly. Many parameters share a type (seven
   * TextViews, nine ImageViews, six LinearLayouts, two EditTexts), so a swapped pair would still
   * compile and silently bind the wrong view.
   */
  private FragmentLoginAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull TextView btnForgotPassword,
      @NonNull TextView btnLogin, @NonNull ImageView btnLoginFB, @NonNull ImageView btnLoginGG,
      @NonNull ImageView clearTextUser, @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull ImageView imgBackground, @NonNull ImageView ivBack,
      @NonNull ImageView ivCloseLogin, @NonNull ImageView ivShowPass,
      @NonNull LinearLayout layoutHeader, @NonNull ConstraintLayout mainLayout,
      @NonNull LinearLayout lnlPhone, @NonNull LinearLayout lnlStep1, @NonNull LinearLayout lnlStep2,
      @NonNull LinearLayout relativePassword, @NonNull LinearLayout relativeUsername,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleFragment,
      @NonNull TextView tvPolicyAndTerm, @NonNull TextView txtPhone, @NonNull TextView txtWelcome,
      @NonNull ImageView usernameLogo, @NonNull ImageView usernameLogo1) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.btnLoginFB = btnLoginFB;
    this.btnLoginGG = btnLoginGG;
    this.clearTextUser = clearTextUser;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.imgBackground = imgBackground;
    this.ivBack = ivBack;
    this.ivCloseLogin = ivCloseLogin;
    this.ivShowPass = ivShowPass;
    this.layoutHeader = layoutHeader;
    this.mainLayout = mainLayout;
    this.lnlPhone = lnlPhone;
    this.lnlStep1 = lnlStep1;
    this.lnlStep2 = lnlStep2;
    this.relativePassword = relativePassword;
    this.relativeUsername = relativeUsername;
    this.contentLayout = contentLayout;
    this.titleFragment = titleFragment;
    this.tvPolicyAndTerm = tvPolicyAndTerm;
    this.txtPhone = txtPhone;
    this.txtWelcome = txtWelcome;
    this.usernameLogo = usernameLogo;
    this.usernameLogo1 = usernameLogo1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as mainLayout.
    return rootView;
  }

  @NonNull
  public static FragmentLoginAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginAppBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the field order, and id is set before each one, so a break reports the
    // first missing view. For example, if iv_back and lnlStep2 are both absent, the exception
    // names iv_back.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // From here on several ids use snake_case (btn_forgot_password, et_password, iv_back and
      // others) while others use camelCase. Each lookup must use the id exactly as written in the
      // layout.
      id = R.id.btn_forgot_password;
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLoginFB;
      ImageView btnLoginFB = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFB == null) {
        break missingId;
      }

      id = R.id.btnLoginGG;
      ImageView btnLoginGG = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGG == null) {
        break missingId;
      }

      id = R.id.clear_text_user;
      ImageView clearTextUser = ViewBindings.findChildViewById(rootView, id);
      if (clearTextUser == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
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

      id = R.id.iv_show_pass;
      ImageView ivShowPass = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPass == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // This is not a lookup and cannot break. It assumes the root is a ConstraintLayout; any
      // other root throws ClassCastException here, before the remaining children are checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.lnlPhone;
      LinearLayout lnlPhone = ViewBindings.findChildViewById(rootView, id);
      if (lnlPhone == null) {
        break missingId;
      }

      id = R.id.lnlStep1;
      LinearLayout lnlStep1 = ViewBindings.findChildViewById(rootView, id);
      if (lnlStep1 == null) {
        break missingId;
      }

      id = R.id.lnlStep2;
      LinearLayout lnlStep2 = ViewBindings.findChildViewById(rootView, id);
      if (lnlStep2 == null) {
        break missingId;
      }

      id = R.id.relative_password;
      LinearLayout relativePassword = ViewBindings.findChildViewById(rootView, id);
      if (relativePassword == null) {
        break missingId;
      }

      id = R.id.relative_username;
      LinearLayout relativeUsername = ViewBindings.findChildViewById(rootView, id);
      if (relativeUsername == null) {
        break missingId;
      }

      // The RelativeLayout lookup uses the id rlContent, so the layout must declare a
      // RelativeLayout under that id.
      id = R.id.rlContent;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_fragment;
      TextView titleFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleFragment == null) {
        break missingId;
      }

      id = R.id.tvPolicyAndTerm;
      TextView tvPolicyAndTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyAndTerm == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtWelcome;
      TextView txtWelcome = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcome == null) {
        break missingId;
      }

      id = R.id.username_logo;
      ImageView usernameLogo = ViewBindings.findChildViewById(rootView, id);
      if (usernameLogo == null) {
        break missingId;
      }

      id = R.id.username_logo1;
      ImageView usernameLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (usernameLogo1 == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the same object already stored as
      // mainLayout.
      return new FragmentLoginAppBinding((ConstraintLayout) rootView, btnContinue,
          btnForgotPassword, btnLogin, btnLoginFB, btnLoginGG, clearTextUser, etPassword, etUsername,
          imgBackground, ivBack, ivCloseLogin, ivShowPass, layoutHeader, mainLayout, lnlPhone,
          lnlStep1, lnlStep2, relativePassword, relativeUsername, contentLayout, titleFragment,
          tvPolicyAndTerm, txtPhone, txtWelcome, usernameLogo, usernameLogo1);
    }
    // Only reached through a break; id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
