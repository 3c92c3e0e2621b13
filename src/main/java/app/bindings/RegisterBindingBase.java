/*
 * Abstract data-binding class for fragment_register that exposes twenty-eight views as public
 * final fields, among them three EditTexts, each with a matching clear ImageView. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding and stores each
 * view in turn. RegisterBindingImpl supplies those views in the same order. The static inflate
 * methods go through ViewDataBinding.inflateInternal, which inflates the layout and returns the
 * binding mapped to it.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RegisterBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView btnLoginFB;

  @NonNull
  public final ImageView btnLoginGG;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final ImageView clearRegisterPass;

  @NonNull
  public final ImageView clearRegisterRepass;

  @NonNull
  public final ImageView clearRegisterUsername;

  @NonNull
  public final EditText etRegisterPassword;

  @NonNull
  public final EditText etRegisterRepassword;

  @NonNull
  public final EditText etRegisterUsername;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseLogin;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final LinearLayout lnlStep1;

  @NonNull
  public final RelativeLayout relativePassword;

  @NonNull
  public final RelativeLayout relativeRepassword;

  /**
   * Typed as a LinearLayout while relativePassword and relativeRepassword are RelativeLayouts. The
   * subclass casts the mapped view to this type, so the layout element must be a LinearLayout or
   * construction throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeUsername;

  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final TextView titleFragment;

  @NonNull
  public final TextView tvPolicyAndTerm;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtWelcome;

  @NonNull
  public final ImageView usernameLogo;

  @NonNull
  public final ImageView usernameLogo2;

  @NonNull
  public final ImageView usernameLogo3;

  @NonNull
  public final TextView view2;

  @NonNull
  public final TextView view3;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * binding tracks; RegisterBindingImpl passes 0.
   */
  protected RegisterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLoginFB, ImageView btnLoginGG, TextView btnRegister,
      ImageView clearRegisterPass, ImageView clearRegisterRepass, ImageView clearRegisterUsername,
      EditText etRegisterPassword, EditText etRegisterRepassword, EditText etRegisterUsername,
      ImageView imgBackground, ImageView ivBack, ImageView ivCloseLogin, LinearLayout layoutHeader,
      ConstraintLayout layoutParent, LinearLayout lnlStep1, RelativeLayout relativePassword,
      RelativeLayout relativeRepassword, LinearLayout relativeUsername,
      ConstraintLayout rlContent, TextView titleFragment, TextView tvPolicyAndTerm,
      TextView txtErrorMessage, TextView txtWelcome, ImageView usernameLogo,
      ImageView usernameLogo2, ImageView usernameLogo3, TextView view2, TextView view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginFB = btnLoginFB;
    this.btnLoginGG = btnLoginGG;
    this.btnRegister = btnRegister;
    this.clearRegisterPass = clearRegisterPass;
    this.clearRegisterRepass = clearRegisterRepass;
    this.clearRegisterUsername = clearRegisterUsername;
    this.etRegisterPassword = etRegisterPassword;
    this.etRegisterRepassword = etRegisterRepassword;
    this.etRegisterUsername = etRegisterUsername;
    this.imgBackground = imgBackground;
    this.ivBack = ivBack;
    this.ivCloseLogin = ivCloseLogin;
    this.layoutHeader = layoutHeader;
    this.layoutParent = layoutParent;
    this.lnlStep1 = lnlStep1;
    this.relativePassword = relativePassword;
    this.relativeRepassword = relativeRepassword;
    this.relativeUsername = relativeUsername;
    this.rlContent = rlContent;
    this.titleFragment = titleFragment;
    this.tvPolicyAndTerm = tvPolicyAndTerm;
    this.txtErrorMessage = txtErrorMessage;
    this.txtWelcome = txtWelcome;
    this.usernameLogo = usernameLogo;
    this.usernameLogo2 = usernameLogo2;
    this.usernameLogo3 = usernameLogo3;
    this.view2 = view2;
    this.view3 = view3;
  }

  @NonNull
  public static RegisterBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which is null when none
    // has been configured.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegisterBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the returned root is detached and the caller
    // must add it to a hierarchy. The result is typed as this base class, while the object is the
    // concrete binding data binding creates for the layout.
    return ViewDataBinding.<RegisterBindingBase>inflateInternal(inflater, com.jalrolix.manwa.R.layout.fragment_register, null, false, component);
  }
}
