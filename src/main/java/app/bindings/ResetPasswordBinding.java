/*
 * Renames the views of NewPasswordBinding for login.ResetPasswordFragment. The factory methods
 * create the base binding, and the constructor copies ten of its fields. After that, the base is
 * used only for getRoot.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.NewPasswordBinding;

/**
 * The views of NewPasswordBinding under the names login.ResetPasswordFragment uses: the layout and its
 * lookups are NewPasswordBinding's; each field below is the same view as the NewPasswordBinding field it names.
 */
public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final NewPasswordBinding base;

  /** = ivCloseLogin */
  @NonNull
  public final ImageView backButton;
  /** = txtError2 */
  @NonNull
  public final TextView confirmPasswordError;
  /** = txtError1 */
  @NonNull
  public final TextView newPasswordError;
  /** = etReNewPass */
  @NonNull
  public final EditText confirmPasswordInput;
  /** = etNewPass */
  @NonNull
  public final EditText newPasswordInput;
  /** = ivLogo */
  @NonNull
  public final ImageView keyboardHint;
  /** = contentLayout */
  @NonNull
  public final ConstraintLayout rootView;
  /** = btnChangePass */
  @NonNull
  public final TextView submitButton;
  /** = ivViewReNewPass */
  @NonNull
  public final ImageView toggleConfirmPasswordIcon;
  /** = ivViewNewPass */
  @NonNull
  public final ImageView toggleNewPasswordIcon;

  private ResetPasswordBinding(@NonNull NewPasswordBinding base) {
    this.base = base;
    this.backButton = base.ivCloseLogin;
    // The errors pair by number: txtError1 belongs with etNewPass and txtError2 with etReNewPass,
    // so the new-password and confirm errors follow the same order as their inputs.
    this.confirmPasswordError = base.txtError2;
    this.newPasswordError = base.txtError1;
    this.confirmPasswordInput = base.etReNewPass;
    this.newPasswordInput = base.etNewPass;
    // keyboardHint is the base's ivLogo. rootView holds the base's contentLayout field, while
    // getRoot reads the base's getRoot(), a separate member, so code that needs the top of the
    // tree should call getRoot.
    this.keyboardHint = base.ivLogo;
    this.rootView = base.contentLayout;
    this.submitButton = base.btnChangePass;
    this.toggleConfirmPasswordIcon = base.ivViewReNewPass;
    this.toggleNewPasswordIcon = base.ivViewNewPass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return base.getRoot();
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return new ResetPasswordBinding(NewPasswordBinding.inflate(inflater));
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    return new ResetPasswordBinding(NewPasswordBinding.bind(rootView));
  }
}
