/*
 * Wraps ConfirmOtpBinding for app.login.ui.OtpVerifyFragment. The factory methods build the base
 * binding, and the constructor copies ten of its views into fields named for OTP verification.
 * ForgotPassBinding wraps the same base class, so both screens drive one layout. This wrapper also
 * takes warningText and backButton, which that one leaves out.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ConfirmOtpBinding;

/**
 * The views of ConfirmOtpBinding under the names app.login.ui.OtpVerifyFragment uses: the layout and its
 * lookups are ConfirmOtpBinding's; each field below is the same view as the ConfirmOtpBinding field it names.
 */
public final class OtpVerifyBinding implements ViewBinding {
  /**
   * Only getRoot reads the base after construction.
   */
  @NonNull
  private final ConfirmOtpBinding base;

  /** = sendText */
  @NonNull
  public final TextView btnResendOtp;
  /** = timeText */
  @NonNull
  public final TextView tvCountdown;
  /** = errorText */
  @NonNull
  public final TextView tvError;
  /** = warningText */
  @NonNull
  public final TextView tvWelcome;
  /** = phoneNumberText */
  @NonNull
  public final TextView tvOtpSent;
  /** = otpInput */
  @NonNull
  public final EditText edtOtp;
  /** = clearTextButton */
  @NonNull
  public final ImageView btnClearOtp;
  /** = btnContinue */
  @NonNull
  public final TextView btnVerify;
  /** = backButton */
  @NonNull
  public final ImageView btnBack;
  /** = closeButton */
  @NonNull
  public final ImageView btnClose;

  private OtpVerifyBinding(@NonNull ConfirmOtpBinding base) {
    this.base = base;
    this.btnResendOtp = base.sendText;
    this.tvCountdown = base.timeText;
    this.tvError = base.errorText;
    this.tvWelcome = base.warningText;
    this.tvOtpSent = base.phoneNumberText;
    this.edtOtp = base.otpInput;
    this.btnClearOtp = base.clearTextButton;
    this.btnVerify = base.btnContinue;
    // backButton and closeButton are separate fields in the base, exposed here as btnBack and
    // btnClose. ForgotPassBinding, by contrast, maps its btnBack to closeButton, so find the
    // control by its base field, not by the name here.
    this.btnBack = base.backButton;
    this.btnClose = base.closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return base.getRoot();
  }

  @NonNull
  public static OtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return new OtpVerifyBinding(ConfirmOtpBinding.inflate(inflater));
  }

  @NonNull
  public static OtpVerifyBinding bind(@NonNull View rootView) {
    return new OtpVerifyBinding(ConfirmOtpBinding.bind(rootView));
  }
}
