/*
 * Presents the views bound by FragmentRegisterBinding under the names login.LoginFragment uses.
 * The factory methods create that binding and wrap it. The constructor copies seven of its fields,
 * so each public field is the identical view object, not a second lookup. getRoot hands back the
 * wrapped root, a ScrollView.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.FragmentRegisterBinding;

/**
 * The views of FragmentRegisterBinding under the names login.LoginFragment uses: the layout and its
 * lookups are FragmentRegisterBinding's; each field below is the same view as the FragmentRegisterBinding field it names.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The wrapped binding; only getRoot reads it after construction.
   */
  @NonNull
  private final FragmentRegisterBinding base;

  /** = etRegisterUsername */
  @NonNull
  public final EditText phoneInput;
  /** = etRegisterPassword */
  @NonNull
  public final EditText passwordInput;
  /** = etRegisterRepassword */
  @NonNull
  public final EditText confirmPasswordInput;
  /** = clearRegisterUsername */
  @NonNull
  public final ImageView clearPhoneButton;
  /** = clearRegisterPass */
  @NonNull
  public final ImageView passwordToggle;
  /** = clearRegisterRepass */
  @NonNull
  public final ImageView confirmPasswordToggle;
  /** = btnRegister */
  @NonNull
  public final TextView submitButton;

  private FragmentLoginBinding(@NonNull FragmentRegisterBinding base) {
    this.base = base;
    this.phoneInput = base.etRegisterUsername;
    this.passwordInput = base.etRegisterPassword;
    this.confirmPasswordInput = base.etRegisterRepassword;
    this.clearPhoneButton = base.clearRegisterUsername;
    // The two clear-named icons of the register layout serve here as the password and
    // confirm-password toggles. A listener set through either binding lands on the same ImageView.
    this.passwordToggle = base.clearRegisterPass;
    this.confirmPasswordToggle = base.clearRegisterRepass;
    this.submitButton = base.btnRegister;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return base.getRoot();
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return new FragmentLoginBinding(FragmentRegisterBinding.inflate(inflater));
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    return new FragmentLoginBinding(FragmentRegisterBinding.bind(rootView));
  }
}
