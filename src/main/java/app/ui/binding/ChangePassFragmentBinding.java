/*
 * Holds direct references to the views of the fragment_change_pass layout, so the change-password
 * screen can reach them without repeated lookups. A binding comes from inflate, which builds the
 * layout and hands its root to bind, or from bind alone on a tree that is already inflated. bind
 * finds each required child by ID, wraps the two included sub-layouts in their own bindings, and
 * passes everything to the private constructor. A second set of fields repeats several of the same
 * view references under other names, so callers using either naming reach the identical objects.
 * The first required view not found stops binding with a NullPointerException that names its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

/**
 * Instances do not change after construction: every field is final and is set once in the
 * constructor, and no method writes to them.
 */
public final class ChangePassFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to LinearLayout, so a layout
   * whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChangePass;

  @NonNull
  public final EditText etNewPass;

  @NonNull
  public final EditText etOldPass;

  @NonNull
  public final EditText etReNewPass;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNewPass;

  @NonNull
  public final ImageView ivOldPass;

  @NonNull
  public final ImageView ivReNewPass;

  @NonNull
  public final ImageView ivViewNewPass;

  @NonNull
  public final ImageView ivViewOldPass;

  @NonNull
  public final ImageView ivViewReNewPass;

  /**
   * Binding for the included sub-layout whose view has the ID layout_no_network, kept instead of
   * the raw view; noNetworkLayout refers to the same object.
   */
  @NonNull
  public final NoNetworkBinding layoutNoNetwork;

  /**
   * Same object as rootView and contentLayout, because bind takes it from the root itself rather
   * than from a child lookup.
   */
  @NonNull
  public final LinearLayout lnRoot;

  /**
   * Wrapped the same way as layoutNoNetwork, from the view with ID layout_toolbar_back; toolbar
   * refers to this same binding.
   */
  @NonNull
  public final ToolbarBackBinding layoutToolbarBack;

  @NonNull
  public final RelativeLayout relativeNewPass;

  @NonNull
  public final RelativeLayout relativeOldPass;

  @NonNull
  public final RelativeLayout relativeRepassword;

  @NonNull
  public final TextView tvNewPass;

  @NonNull
  public final TextView tvOldPass;

  @NonNull
  public final TextView tvReNewPass;

  // The same views under the names changepassword.ChangePasswordFragment uses.
  public final ToolbarBackBinding toolbar;
  public final NoNetworkBinding noNetworkLayout;
  public final LinearLayout contentLayout;
  public final EditText oldPassEdit;
  public final EditText newPassEdit;
  public final EditText reNewPassEdit;
  public final TextView changePassButton;
  public final ImageView viewOldPassIcon;
  public final ImageView viewNewPassIcon;
  public final ImageView viewReNewPassIcon;
  /**
   * Only some views have an alias: ivNewPass, ivOldPass, ivReNewPass, the three RelativeLayouts
   * and the three tv labels are reachable only under their primary names.
   */
  public final ImageView logoImage;

  /**
   * Called only from bind, and only after every lookup succeeded, so all arguments are non-null.
   */
  private ChangePassFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChangePass, @NonNull EditText etNewPass, @NonNull EditText etOldPass,
      @NonNull EditText etReNewPass, @NonNull ImageView ivLogo, @NonNull ImageView ivNewPass,
      @NonNull ImageView ivOldPass, @NonNull ImageView ivReNewPass,
      @NonNull ImageView ivViewNewPass, @NonNull ImageView ivViewOldPass,
      @NonNull ImageView ivViewReNewPass, @NonNull NoNetworkBinding layoutNoNetwork,
      @NonNull LinearLayout lnRoot, @NonNull ToolbarBackBinding layoutToolbarBack,
      @NonNull RelativeLayout relativeNewPass, @NonNull RelativeLayout relativeOldPass,
      @NonNull RelativeLayout relativeRepassword, @NonNull TextView tvNewPass,
      @NonNull TextView tvOldPass, @NonNull TextView tvReNewPass) {
    this.rootView = rootView;
    this.btnChangePass = btnChangePass;
    // Each alias is set right after its primary field because it reads that field; an alias line
    // placed above its primary assignment would read a final field before it is set.
    this.changePassButton = this.btnChangePass;
    this.etNewPass = etNewPass;
    this.newPassEdit = this.etNewPass;
    this.etOldPass = etOldPass;
    this.oldPassEdit = this.etOldPass;
    this.etReNewPass = etReNewPass;
    this.reNewPassEdit = this.etReNewPass;
    this.ivLogo = ivLogo;
    this.logoImage = this.ivLogo;
    this.ivNewPass = ivNewPass;
    this.ivOldPass = ivOldPass;
    this.ivReNewPass = ivReNewPass;
    this.ivViewNewPass = ivViewNewPass;
    this.viewNewPassIcon = this.ivViewNewPass;
    this.ivViewOldPass = ivViewOldPass;
    this.viewOldPassIcon = this.ivViewOldPass;
    this.ivViewReNewPass = ivViewReNewPass;
    this.viewReNewPassIcon = this.ivViewReNewPass;
    this.layoutNoNetwork = layoutNoNetwork;
    this.noNetworkLayout = this.layoutNoNetwork;
    this.lnRoot = lnRoot;
    // contentLayout therefore holds the same LinearLayout that getRoot returns.
    this.contentLayout = this.lnRoot;
    this.layoutToolbarBack = layoutToolbarBack;
    this.toolbar = this.layoutToolbarBack;
    this.relativeNewPass = relativeNewPass;
    this.relativeOldPass = relativeOldPass;
    this.relativeRepassword = relativeRepassword;
    this.tvNewPass = tvNewPass;
    this.tvOldPass = tvOldPass;
    this.tvReNewPass = tvReNewPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: with true, LayoutInflater returns the parent
    // instead of the layout root, and bind needs the root. Passing parent still lets the root
    // receive layout parameters suited to that parent.
    View root = inflater.inflate(R.layout.fragment_change_pass, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePassFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id always holds the ID of the latest lookup, so after a break it names the view that was not
    // found. Lookups run in field order: if both iv_logo and tv_new_pass are missing, the error
    // names iv_logo because it is checked first.
    missingId: {
      id = R.id.btn_change_pass;
      TextView btnChangePass = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePass == null) {
        break missingId;
      }

      id = R.id.et_new_pass;
      EditText etNewPass = ViewBindings.findChildViewById(rootView, id);
      if (etNewPass == null) {
        break missingId;
      }

      id = R.id.et_old_pass;
      EditText etOldPass = ViewBindings.findChildViewById(rootView, id);
      if (etOldPass == null) {
        break missingId;
      }

      id = R.id.et_re_new_pass;
      EditText etReNewPass = ViewBindings.findChildViewById(rootView, id);
      if (etReNewPass == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_new_pass;
      ImageView ivNewPass = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPass == null) {
        break missingId;
      }

      id = R.id.iv_old_pass;
      ImageView ivOldPass = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPass == null) {
        break missingId;
      }

      id = R.id.iv_re_new_pass;
      ImageView ivReNewPass = ViewBindings.findChildViewById(rootView, id);
      if (ivReNewPass == null) {
        break missingId;
      }

      id = R.id.iv_view_new_pass;
      ImageView ivViewNewPass = ViewBindings.findChildViewById(rootView, id);
      if (ivViewNewPass == null) {
        break missingId;
      }

      id = R.id.iv_view_old_pass;
      ImageView ivViewOldPass = ViewBindings.findChildViewById(rootView, id);
      if (ivViewOldPass == null) {
        break missingId;
      }

      id = R.id.iv_view_re_new_pass;
      ImageView ivViewReNewPass = ViewBindings.findChildViewById(rootView, id);
      if (ivViewReNewPass == null) {
        break missingId;
      }

      id = R.id.layout_no_network;
      View layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNetwork == null) {
        break missingId;
      }
      // Reached only when the included view exists; the found view goes to NoNetworkBinding.bind,
      // and the resulting binding is kept instead of the raw view.
      NoNetworkBinding binding_layoutNoNetwork = NoNetworkBinding.bind(layoutNoNetwork);

      // The root layout itself is exposed as this field.
      LinearLayout lnRoot = (LinearLayout) rootView;

      // lnRoot needs no lookup and so can never cause the missing-view error; the root's type is
      // checked only by the cast, not by a null test.
      id = R.id.layout_toolbar_back;
      View layoutToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarBack == null) {
        break missingId;
      }
      ToolbarBackBinding binding_layoutToolbarBack = ToolbarBackBinding.bind(layoutToolbarBack);

      id = R.id.relative_new_pass;
      RelativeLayout relativeNewPass = ViewBindings.findChildViewById(rootView, id);
      if (relativeNewPass == null) {
        break missingId;
      }

      id = R.id.relative_old_pass;
      RelativeLayout relativeOldPass = ViewBindings.findChildViewById(rootView, id);
      if (relativeOldPass == null) {
        break missingId;
      }

      id = R.id.relative_repassword;
      RelativeLayout relativeRepassword = ViewBindings.findChildViewById(rootView, id);
      if (relativeRepassword == null) {
        break missingId;
      }

      id = R.id.tv_new_pass;
      TextView tvNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPass == null) {
        break missingId;
      }

      id = R.id.tv_old_pass;
      TextView tvOldPass = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPass == null) {
        break missingId;
      }

      id = R.id.tv_re_new_pass;
      TextView tvReNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tvReNewPass == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again for the rootView
      // field, so rootView and lnRoot hold the same object.
      return new ChangePassFragmentBinding((LinearLayout) rootView, btnChangePass, etNewPass,
          etOldPass, etReNewPass, ivLogo, ivNewPass, ivOldPass, ivReNewPass, ivViewNewPass,
          ivViewOldPass, ivViewReNewPass, binding_layoutNoNetwork, lnRoot, binding_layoutToolbarBack,
          relativeNewPass, relativeOldPass, relativeRepassword, tvNewPass, tvOldPass, tvReNewPass);
    }
    // Turns the numeric ID back into its full resource name for the message, for example the name
    // of tv_re_new_pass when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
