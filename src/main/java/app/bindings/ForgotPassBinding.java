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
 * The views of ConfirmOtpBinding under the names login.ForgotPassFragment uses: the layout and its
 * lookups are ConfirmOtpBinding's; each field below is the same view as the ConfirmOtpBinding field it names.
 */
public final class ForgotPassBinding implements ViewBinding {
  @NonNull
  private final ConfirmOtpBinding base;

  /** = phoneNumberText */
  @NonNull
  public final TextView tvDescription;
  /** = otpInput */
  @NonNull
  public final EditText edtOtp;
  /** = errorText */
  @NonNull
  public final TextView tvError;
  /** = clearTextButton */
  @NonNull
  public final ImageView btnClear;
  /** = btnContinue */
  @NonNull
  public final TextView btnConfirm;
  /** = sendText */
  @NonNull
  public final TextView btnResend;
  /** = closeButton */
  @NonNull
  public final ImageView btnBack;
  /** = timeText */
  @NonNull
  public final TextView tvCountdown;

  private ForgotPassBinding(@NonNull ConfirmOtpBinding base) {
    this.base = base;
    this.tvDescription = base.phoneNumberText;
    this.edtOtp = base.otpInput;
    this.tvError = base.errorText;
    this.btnClear = base.clearTextButton;
    this.btnConfirm = base.btnContinue;
    this.btnResend = base.sendText;
    this.btnBack = base.closeButton;
    this.tvCountdown = base.timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return base.getRoot();
  }

  @NonNull
  public static ForgotPassBinding inflate(@NonNull LayoutInflater inflater) {
    return new ForgotPassBinding(ConfirmOtpBinding.inflate(inflater));
  }

  @NonNull
  public static ForgotPassBinding bind(@NonNull View rootView) {
    return new ForgotPassBinding(ConfirmOtpBinding.bind(rootView));
  }
}
