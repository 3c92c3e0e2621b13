/*
 * Binds the new-password screen: a header with back, close and logo images, two EditText fields
 * with their surrounding RelativeLayouts, labels and images, two error texts, a title and a
 * change-password button. inflate() creates the view tree from fragment_new_password. bind() then
 * resolves eighteen children by ID in the order the fields are declared, nesting one level per
 * lookup. The first absent ID ends the chain and is reported by name in a NullPointerException,
 * and the binding is built only when all are found. The root is stored twice, as the private
 * rootView and as the public contentLayout.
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

import com.jalrolix.manwa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnChangePass;

    /**
     * Both password fields are typed EditText, so the layout may use an EditText subclass under
     * these IDs but not a plain TextView.
     */
    @NonNull
    public final EditText etNewPass;

    @NonNull
    public final EditText etReNewPass;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCloseLogin;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivNewPass;

    @NonNull
    public final ImageView ivReNewPass;

    @NonNull
    public final ImageView ivViewNewPass;

    @NonNull
    public final ImageView ivViewReNewPass;

    /**
     * layoutHeader is the last lookup before the root cast in bind(), so a layout lacking it never
     * reaches the contentLayout assignment.
     */
    @NonNull
    public final LinearLayout layoutHeader;

    /**
     * Not looked up by ID: bind() assigns the root view here. contentLayout and getRoot()
     * therefore return the same object, and changes made through one are seen through the other.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RelativeLayout relativeNewPass;

    @NonNull
    public final RelativeLayout relativeRePassword;

    @NonNull
    public final TextView titleFragment;

    @NonNull
    public final TextView tvNewPass;

    @NonNull
    public final TextView tvReNewPass;

    /**
     * txtError1 and txtError2 are the last two lookups, so a layout missing only txtError2 fails
     * after seventeen successful lookups.
     */
    @NonNull
    public final TextView txtError1;

    @NonNull
    public final TextView txtError2;

    /**
     * Stores the references without checks. The NonNull guarantees come from bind() having tested
     * each view before calling this constructor.
     */
    private NewPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnChangePass, @NonNull EditText etNewPass, @NonNull EditText etReNewPass, @NonNull ImageView ivBack, @NonNull ImageView ivCloseLogin, @NonNull ImageView ivLogo, @NonNull ImageView ivNewPass, @NonNull ImageView ivReNewPass, @NonNull ImageView ivViewNewPass, @NonNull ImageView ivViewReNewPass, @NonNull LinearLayout layoutHeader, @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout relativeNewPass, @NonNull RelativeLayout relativeRePassword, @NonNull TextView titleFragment, @NonNull TextView tvNewPass, @NonNull TextView tvReNewPass, @NonNull TextView txtError1, @NonNull TextView txtError2) {
        this.rootView = rootView;
        this.btnChangePass = btnChangePass;
        this.etNewPass = etNewPass;
        this.etReNewPass = etReNewPass;
        this.ivBack = ivBack;
        this.ivCloseLogin = ivCloseLogin;
        this.ivLogo = ivLogo;
        this.ivNewPass = ivNewPass;
        this.ivReNewPass = ivReNewPass;
        this.ivViewNewPass = ivViewNewPass;
        this.ivViewReNewPass = ivViewReNewPass;
        this.layoutHeader = layoutHeader;
        this.contentLayout = contentLayout;
        this.relativeNewPass = relativeNewPass;
        this.relativeRePassword = relativeRePassword;
        this.titleFragment = titleFragment;
        this.tvNewPass = tvNewPass;
        this.tvReNewPass = tvReNewPass;
        this.txtError1 = txtError1;
        this.txtError2 = txtError2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout instance as contentLayout.
        return this.rootView;
    }

    @NonNull
    public static NewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Only this overload, or the three-argument form with a non-null parent, is usable;
        // inflate(inflater, null, true) throws at addView.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static NewPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root that bind() expects. Attachment,
        // when asked for, is done by addView just below.
        View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static NewPasswordBinding bind(@NonNull View view) {
        // Stays zero until a lookup fails; each failure branch sets it and then falls out of the
        // nesting to the shared throw at the end. Example: with iv_back absent, the three views
        // before it are found, missingId becomes R.id.iv_back and the remaining lookups are
        // skipped.
        int missingId = 0;
        TextView btnChangePass = (TextView)ViewBindings.findChildViewById(view, R.id.btn_change_pass);
        if (btnChangePass == null) {
            missingId = R.id.btn_change_pass;
        } else {
            // The casts trust the layout's declared types. A view of another class under an
            // expected ID throws ClassCastException instead of being reported as missing.
            EditText etNewPass = (EditText)ViewBindings.findChildViewById(view, R.id.et_new_pass);
            if (etNewPass == null) {
                missingId = R.id.et_new_pass;
            } else {
                EditText etReNewPass = (EditText)ViewBindings.findChildViewById(view, R.id.et_re_new_pass);
                if (etReNewPass == null) {
                    missingId = R.id.et_re_new_pass;
                } else {
                    ImageView ivBack = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_back);
                    if (ivBack == null) {
                        missingId = R.id.iv_back;
                    } else {
                        ImageView ivCloseLogin = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_close_login);
                        if (ivCloseLogin == null) {
                            missingId = R.id.iv_close_login;
                        } else {
                            ImageView ivLogo = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_logo);
                            if (ivLogo == null) {
                                missingId = R.id.iv_logo;
                            } else {
                                ImageView ivNewPass = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_new_pass);
                                if (ivNewPass == null) {
                                    missingId = R.id.iv_new_pass;
                                } else {
                                    ImageView ivReNewPass = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_re_new_pass);
                                    if (ivReNewPass == null) {
                                        missingId = R.id.iv_re_new_pass;
                                    } else {
                                        ImageView ivViewNewPass = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_view_new_pass);
                                        if (ivViewNewPass == null) {
                                            missingId = R.id.iv_view_new_pass;
                                        } else {
                                            ImageView ivViewReNewPass = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_view_re_new_pass);
                                            if (ivViewReNewPass == null) {
                                                missingId = R.id.iv_view_re_new_pass;
                                            } else {
                                                LinearLayout layoutHeader = (LinearLayout)ViewBindings.findChildViewById(view, R.id.layout_header);
                                                if (layoutHeader == null) {
                                                    missingId = R.id.layout_header;
                                                } else {
                                                    // The root is cast here, in the middle of the chain.
                                                    // A layout whose root is not a ConstraintLayout
                                                    // passes the first eleven lookups and then fails
                                                    // with ClassCastException before relative_new_pass
                                                    // is checked.
                                                    ConstraintLayout contentLayout = (ConstraintLayout)view;
                                                    RelativeLayout relativeNewPass = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.relative_new_pass);
                                                    if (relativeNewPass == null) {
                                                        missingId = R.id.relative_new_pass;
                                                    } else {
                                                        // The field is relativeRePassword but the ID is
                                                        // relative_repassword, without the separator the
                                                        // other IDs use, so a rename in the layout must be
                                                        // matched here.
                                                        RelativeLayout relativeRePassword = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.relative_repassword);
                                                        if (relativeRePassword == null) {
                                                            missingId = R.id.relative_repassword;
                                                        } else {
                                                            TextView titleFragment = (TextView)ViewBindings.findChildViewById(view, R.id.title_fragment);
                                                            if (titleFragment == null) {
                                                                missingId = R.id.title_fragment;
                                                            } else {
                                                                TextView tvNewPass = (TextView)ViewBindings.findChildViewById(view, R.id.tv_new_pass);
                                                                if (tvNewPass == null) {
                                                                    missingId = R.id.tv_new_pass;
                                                                } else {
                                                                    TextView tvReNewPass = (TextView)ViewBindings.findChildViewById(view, R.id.tv_re_new_pass);
                                                                    if (tvReNewPass == null) {
                                                                        missingId = R.id.tv_re_new_pass;
                                                                    } else {
                                                                        TextView txtError1 = (TextView)ViewBindings.findChildViewById(view, R.id.txtError1);
                                                                        if (txtError1 == null) {
                                                                            missingId = R.id.txtError1;
                                                                        } else {
                                                                            TextView txtError2 = (TextView)ViewBindings.findChildViewById(view, R.id.txtError2);
                                                                            if (txtError2 == null) {
                                                                                missingId = R.id.txtError2;
                                                                            } else {
                                                                                // rootView and contentLayout receive the same view.
                                                                                // The twenty arguments must stay in the declared
                                                                                // field order, because many neighbours share a type
                                                                                // and a swap would still compile.
                                                                                return new NewPasswordBinding((ConstraintLayout)view, btnChangePass, etNewPass, etReNewPass, ivBack, ivCloseLogin, ivLogo, ivNewPass, ivReNewPass, ivViewNewPass, ivViewReNewPass, layoutHeader, contentLayout, relativeNewPass, relativeRePassword, titleFragment, tvNewPass, tvReNewPass, txtError1, txtError2);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Resolves the failing ID to its full resource name for the message; only IDs set in the
        // branches above reach this line.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
