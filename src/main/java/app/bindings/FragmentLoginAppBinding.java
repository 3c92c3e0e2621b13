/*
 * Gives login.LoginFragment2 its own field names over the views already bound by
 * app.ui.binding.FragmentLoginAppBinding, which does the inflating and the lookups. Both factory
 * methods build that binding first and then wrap it. The constructor copies each of its fields
 * once, so every field except tvOtherLogin is the same view object as its source, and changes made
 * through either binding show in both. tvOtherLogin is the one view found directly, by ID under
 * the wrapped root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrolix.manwa.R;

/**
 * The views of app.ui.binding.FragmentLoginAppBinding under the names login.LoginFragment2 uses: the layout and its
 * lookups are that class's; each field below is the same view as the field it names there.
 */
public final class FragmentLoginAppBinding implements ViewBinding {
  /**
   * Kept for getRoot; the public fields are copied from it at construction and are not reread
   * later.
   */
  @NonNull
  private final app.ui.binding.FragmentLoginAppBinding base;

  /** = etUsername */
  @NonNull
  public final EditText edtPhone;
  /** = etPassword */
  @NonNull
  public final EditText edtPassword;
  /** = clearTextUser */
  @NonNull
  public final ImageView imgClearPhone;
  /** = ivShowPass */
  @NonNull
  public final ImageView imgShowPassword;
  /** = btnLoginFB */
  @NonNull
  public final ImageView btnFacebook;
  /** = btnLoginGG */
  @NonNull
  public final ImageView btnGoogle;
  /** = ivCloseLogin */
  @NonNull
  public final ImageView imgBack;
  /** = lnlStep1 */
  @NonNull
  public final LinearLayout layoutPhone;
  /** = lnlStep2 */
  @NonNull
  public final LinearLayout layoutPassword;
  /** = lnlPhone */
  @NonNull
  public final LinearLayout layoutPasswordHeader;
  /** = txtPhone */
  @NonNull
  public final TextView tvPhone;
  /** = txtWelcome */
  @NonNull
  public final TextView tvWelcome;
  /** = tvPolicyAndTerm */
  @NonNull
  public final TextView tvPolicy;
  /** = btnForgotPassword */
  @NonNull
  public final TextView tvForgotPassword;
  /** = mainLayout */
  @NonNull
  public final ConstraintLayout layoutRoot;
  /** = imgBackground */
  @NonNull
  public final ImageView layoutContent;
  /** = contentLayout */
  @NonNull
  public final RelativeLayout layoutForm;
  /** = btnContinue */
  @NonNull
  public final TextView btnContinue;
  /** = btnLogin */
  @NonNull
  public final TextView btnLogin;
  /** The "other login" link (opens registration). */
  @NonNull
  public final TextView tvOtherLogin;

  private FragmentLoginAppBinding(@NonNull app.ui.binding.FragmentLoginAppBinding base) {
    this.base = base;
    this.edtPhone = base.etUsername;
    this.edtPassword = base.etPassword;
    this.imgClearPhone = base.clearTextUser;
    this.imgShowPassword = base.ivShowPass;
    this.btnFacebook = base.btnLoginFB;
    this.btnGoogle = base.btnLoginGG;
    this.imgBack = base.ivCloseLogin;
    this.layoutPhone = base.lnlStep1;
    this.layoutPassword = base.lnlStep2;
    this.layoutPasswordHeader = base.lnlPhone;
    this.tvPhone = base.txtPhone;
    this.tvWelcome = base.txtWelcome;
    this.tvPolicy = base.tvPolicyAndTerm;
    this.tvForgotPassword = base.btnForgotPassword;
    this.layoutRoot = base.mainLayout;
    // The type of each field follows its source view: layoutContent takes the ImageView
    // imgBackground, and layoutPasswordHeader takes lnlPhone.
    this.layoutContent = base.imgBackground;
    this.layoutForm = base.contentLayout;
    this.btnContinue = base.btnContinue;
    this.btnLogin = base.btnLogin;
    // ViewBindings.findChildViewById returns null when no view under the root has this ID, and no
    // check follows, so in that case callers see null here.
    this.tvOtherLogin = ViewBindings.findChildViewById(base.getRoot(), R.id.tvOtherLogin);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the wrapped binding's root, so both bindings share one view tree.
    return base.getRoot();
  }

  @NonNull
  public static FragmentLoginAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation is left entirely to the wrapped binding; this overload takes no parent.
    return new FragmentLoginAppBinding(app.ui.binding.FragmentLoginAppBinding.inflate(inflater));
  }

  @NonNull
  public static FragmentLoginAppBinding bind(@NonNull View rootView) {
    // The lookups, and any failure they raise, are the wrapped class's.
    return new FragmentLoginAppBinding(app.ui.binding.FragmentLoginAppBinding.bind(rootView));
  }
}
