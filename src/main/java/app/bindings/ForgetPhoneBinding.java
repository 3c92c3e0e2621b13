package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.FragmentForgetPassBinding;

/**
 * The views of FragmentForgetPassBinding under the names login.ForgetPhoneFragment uses: the layout and its
 * lookups are FragmentForgetPassBinding's; each field below is the same view as the FragmentForgetPassBinding field it names.
 */
public final class ForgetPhoneBinding implements ViewBinding {
  @NonNull
  private final FragmentForgetPassBinding base;

  /** = etPhoneNumber */
  @NonNull
  public final EditText edtPhone;
  /** = txtError */
  @NonNull
  public final TextView tvError;
  /** = btnContinue */
  @NonNull
  public final TextView btnNext;
  /** = clearTextUser */
  @NonNull
  public final ImageView btnClear;
  /** = ivCloseLogin */
  @NonNull
  public final ImageView btnBack;
  /** = rootLayout */
  @NonNull
  public final LinearLayout container;
  /** = ivLogo */
  @NonNull
  public final ImageView hideOnKeyboardView;

  private ForgetPhoneBinding(@NonNull FragmentForgetPassBinding base) {
    this.base = base;
    this.edtPhone = base.etPhoneNumber;
    this.tvError = base.txtError;
    this.btnNext = base.btnContinue;
    this.btnClear = base.clearTextUser;
    this.btnBack = base.ivCloseLogin;
    this.container = base.rootLayout;
    this.hideOnKeyboardView = base.ivLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return base.getRoot();
  }

  @NonNull
  public static ForgetPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return new ForgetPhoneBinding(FragmentForgetPassBinding.inflate(inflater));
  }

  @NonNull
  public static ForgetPhoneBinding bind(@NonNull View rootView) {
    return new ForgetPhoneBinding(FragmentForgetPassBinding.bind(rootView));
  }
}
