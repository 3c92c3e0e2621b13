/*
 * Gives typed access to the registration screen's views through fifty-two public fields. Fifty-one
 * of them are found by id beneath a ScrollView root, and one, scrollView, is that root itself. The
 * two inflate overloads inflate the layout detached and pass its root to bind. bind performs every
 * lookup in a fixed order and only then calls the private constructor, so an instance exists only
 * when every field is non-null. The first child absent from the layout ends bind with a
 * NullPointerException naming its id, and the children after it are never looked up. Nothing here
 * reads or changes the views; callers act on the fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The same object as scrollView; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as TextView, like the other two btn fields. This class sets no listeners on any of them.
   */
  @NonNull
  public final TextView btnBackLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView btnRegisterPhone;

  /**
   * This and the following clear fields are plain ImageViews, and this class attaches no behaviour
   * to them. Any pairing between a clear icon and an entry field therefore lives in the code that
   * uses this binding.
   */
  @NonNull
  public final ImageView clearBirthday;

  @NonNull
  public final ImageView clearCmtAddress;

  @NonNull
  public final ImageView clearCmtCode;

  @NonNull
  public final ImageView clearCmtDate;

  @NonNull
  public final ImageView clearRegisterMailPhone;

  @NonNull
  public final ImageView clearRegisterPass;

  @NonNull
  public final ImageView clearRegisterRepass;

  @NonNull
  public final ImageView clearRegisterUsername;

  @NonNull
  public final ImageView clearTextCmt;

  @NonNull
  public final ImageView cmt;

  /**
   * Typed as TextView although the other et fields apart from etCmtDate are EditText, so only
   * TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView etBirthday;

  @NonNull
  public final EditText etCardCode;

  @NonNull
  public final EditText etCmtAddress;

  @NonNull
  public final EditText etCmtCode;

  @NonNull
  public final TextView etCmtDate;

  @NonNull
  public final EditText etRegisterMailOrPhone;

  @NonNull
  public final EditText etRegisterPassword;

  @NonNull
  public final EditText etRegisterRepassword;

  @NonNull
  public final EditText etRegisterUsername;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  /**
   * RelativeLayout containers found by id like any other child. Holding the container lets a
   * caller change a whole group, such as its visibility, in one call.
   */
  @NonNull
  public final RelativeLayout relativeCmtCode;

  @NonNull
  public final RelativeLayout relativePassword;

  @NonNull
  public final RelativeLayout relativeRepassword;

  @NonNull
  public final RelativeLayout relativeUsername;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field can never be the
   * reported missing view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout showBirthday;

  @NonNull
  public final RelativeLayout showCmtAddress;

  @NonNull
  public final RelativeLayout showCmtCode;

  @NonNull
  public final RelativeLayout showCmtDate;

  @NonNull
  public final RelativeLayout showEmailPhone;

  @NonNull
  public final ImageView usernameLogo;

  @NonNull
  public final ImageView usernameLogo2;

  @NonNull
  public final ImageView usernameLogo3;

  @NonNull
  public final ImageView usernameLogoBirthday;

  @NonNull
  public final ImageView usernameLogoCmtAddress;

  @NonNull
  public final ImageView usernameLogoCmtCode;

  @NonNull
  public final ImageView usernameLogoCmtDate;

  @NonNull
  public final ImageView usernameLogoEmailPhone;

  /**
   * view, view2 and view3 are TextViews bound to R.id.view, R.id.view2 and R.id.view3.
   */
  @NonNull
  public final TextView view;

  @NonNull
  public final TextView view2;

  @NonNull
  public final TextView view3;

  @NonNull
  public final TextView viewBirthday;

  @NonNull
  public final TextView viewCmtAddress;

  @NonNull
  public final TextView viewCmtCode;

  @NonNull
  public final TextView viewCmtDate;

  @NonNull
  public final TextView viewEmailPhone;

  /**
   * Its id, R.id.viewcmt, has no underscore, unlike view_cmt_address and the other view_ ids, so
   * the field keeps a lowercase c.
   */
  @NonNull
  public final TextView viewcmt;

  /**
   * Takes rootView followed by one argument per public field, in declaration order. Many arguments
   * share a type, so swapping two ImageView or TextView arguments in bind's call would still
   * compile. That call must therefore keep the same order as this list.
   */
  private FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull TextView btnBackLogin,
      @NonNull TextView btnRegister, @NonNull TextView btnRegisterPhone,
      @NonNull ImageView clearBirthday, @NonNull ImageView clearCmtAddress,
      @NonNull ImageView clearCmtCode, @NonNull ImageView clearCmtDate,
      @NonNull ImageView clearRegisterMailPhone, @NonNull ImageView clearRegisterPass,
      @NonNull ImageView clearRegisterRepass, @NonNull ImageView clearRegisterUsername,
      @NonNull ImageView clearTextCmt, @NonNull ImageView cmt, @NonNull TextView etBirthday,
      @NonNull EditText etCardCode, @NonNull EditText etCmtAddress, @NonNull EditText etCmtCode,
      @NonNull TextView etCmtDate, @NonNull EditText etRegisterMailOrPhone,
      @NonNull EditText etRegisterPassword, @NonNull EditText etRegisterRepassword,
      @NonNull EditText etRegisterUsername, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull RelativeLayout relativeCmtCode,
      @NonNull RelativeLayout relativePassword, @NonNull RelativeLayout relativeRepassword,
      @NonNull RelativeLayout relativeUsername, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout showBirthday, @NonNull RelativeLayout showCmtAddress,
      @NonNull RelativeLayout showCmtCode, @NonNull RelativeLayout showCmtDate,
      @NonNull RelativeLayout showEmailPhone, @NonNull ImageView usernameLogo,
      @NonNull ImageView usernameLogo2, @NonNull ImageView usernameLogo3,
      @NonNull ImageView usernameLogoBirthday, @NonNull ImageView usernameLogoCmtAddress,
      @NonNull ImageView usernameLogoCmtCode, @NonNull ImageView usernameLogoCmtDate,
      @NonNull ImageView usernameLogoEmailPhone, @NonNull TextView view, @NonNull TextView view2,
      @NonNull TextView view3, @NonNull TextView viewBirthday, @NonNull TextView viewCmtAddress,
      @NonNull TextView viewCmtCode, @NonNull TextView viewCmtDate,
      @NonNull TextView viewEmailPhone, @NonNull TextView viewcmt) {
    this.rootView = rootView;
    this.btnBackLogin = btnBackLogin;
    this.btnRegister = btnRegister;
    this.btnRegisterPhone = btnRegisterPhone;
    this.clearBirthday = clearBirthday;
    this.clearCmtAddress = clearCmtAddress;
    this.clearCmtCode = clearCmtCode;
    this.clearCmtDate = clearCmtDate;
    this.clearRegisterMailPhone = clearRegisterMailPhone;
    this.clearRegisterPass = clearRegisterPass;
    this.clearRegisterRepass = clearRegisterRepass;
    this.clearRegisterUsername = clearRegisterUsername;
    this.clearTextCmt = clearTextCmt;
    this.cmt = cmt;
    this.etBirthday = etBirthday;
    this.etCardCode = etCardCode;
    this.etCmtAddress = etCmtAddress;
    this.etCmtCode = etCmtCode;
    this.etCmtDate = etCmtDate;
    this.etRegisterMailOrPhone = etRegisterMailOrPhone;
    this.etRegisterPassword = etRegisterPassword;
    this.etRegisterRepassword = etRegisterRepassword;
    this.etRegisterUsername = etRegisterUsername;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.relativeCmtCode = relativeCmtCode;
    this.relativePassword = relativePassword;
    this.relativeRepassword = relativeRepassword;
    this.relativeUsername = relativeUsername;
    // Receives the same ScrollView as rootView, so the two fields refer to one view.
    this.scrollView = scrollView;
    this.showBirthday = showBirthday;
    this.showCmtAddress = showCmtAddress;
    this.showCmtCode = showCmtCode;
    this.showCmtDate = showCmtDate;
    this.showEmailPhone = showEmailPhone;
    this.usernameLogo = usernameLogo;
    this.usernameLogo2 = usernameLogo2;
    this.usernameLogo3 = usernameLogo3;
    this.usernameLogoBirthday = usernameLogoBirthday;
    this.usernameLogoCmtAddress = usernameLogoCmtAddress;
    this.usernameLogoCmtCode = usernameLogoCmtCode;
    this.usernameLogoCmtDate = usernameLogoCmtDate;
    this.usernameLogoEmailPhone = usernameLogoEmailPhone;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.viewBirthday = viewBirthday;
    this.viewCmtAddress = viewCmtAddress;
    this.viewCmtCode = viewCmtCode;
    this.viewCmtDate = viewCmtDate;
    this.viewEmailPhone = viewEmailPhone;
    this.viewcmt = viewcmt;
  }

  /**
   * The ScrollView return type narrows ViewBinding's View, letting callers use ScrollView methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to build layout
   * parameters from. The view is also not attached, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflating, because inflate with attach set to true returns
   * parent rather than the layout's root, and bind needs the root. With attachToParent true,
   * parent must be non-null since addView is called on it.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fifty-one lookups in a fixed order, and each failure breaks out with id set to the
   * failing constant. For example, if the layout lacked et_card_code, lookups up to et_birthday
   * succeed, id becomes R.id.et_card_code and the null check breaks. The exception then names that
   * id, and et_cmt_address and every later id go unchecked. The root is cast to ScrollView after
   * relative_username. So, provided every earlier lookup succeeded, a root of another type throws
   * ClassCastException there, before any show_ or later child is checked.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_back_login;
      TextView btnBackLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_register_phone;
      TextView btnRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterPhone == null) {
        break missingId;
      }

      id = R.id.clear_birthday;
      ImageView clearBirthday = ViewBindings.findChildViewById(rootView, id);
      if (clearBirthday == null) {
        break missingId;
      }

      // The id constant has a double underscore, clear__cmt_address, while the field is
      // clearCmtAddress. The lookup must use the id exactly as the layout declares it.
      id = R.id.clear__cmt_address;
      ImageView clearCmtAddress = ViewBindings.findChildViewById(rootView, id);
      if (clearCmtAddress == null) {
        break missingId;
      }

      id = R.id.clear_cmt_code;
      ImageView clearCmtCode = ViewBindings.findChildViewById(rootView, id);
      if (clearCmtCode == null) {
        break missingId;
      }

      id = R.id.clear_cmt_date;
      ImageView clearCmtDate = ViewBindings.findChildViewById(rootView, id);
      if (clearCmtDate == null) {
        break missingId;
      }

      id = R.id.clear_register_mail_phone;
      ImageView clearRegisterMailPhone = ViewBindings.findChildViewById(rootView, id);
      if (clearRegisterMailPhone == null) {
        break missingId;
      }

      id = R.id.clear_register_pass;
      ImageView clearRegisterPass = ViewBindings.findChildViewById(rootView, id);
      if (clearRegisterPass == null) {
        break missingId;
      }

      id = R.id.clear_register_repass;
      ImageView clearRegisterRepass = ViewBindings.findChildViewById(rootView, id);
      if (clearRegisterRepass == null) {
        break missingId;
      }

      id = R.id.clear_register_username;
      ImageView clearRegisterUsername = ViewBindings.findChildViewById(rootView, id);
      if (clearRegisterUsername == null) {
        break missingId;
      }

      id = R.id.clear_text_cmt;
      ImageView clearTextCmt = ViewBindings.findChildViewById(rootView, id);
      if (clearTextCmt == null) {
        break missingId;
      }

      id = R.id.cmt;
      ImageView cmt = ViewBindings.findChildViewById(rootView, id);
      if (cmt == null) {
        break missingId;
      }

      // The cast to TextView is implicit in the generic findChildViewById result, so an unrelated
      // view type fails with ClassCastException at this assignment. An EditText passes, since
      // EditText extends TextView.
      id = R.id.et_birthday;
      TextView etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.et_card_code;
      EditText etCardCode = ViewBindings.findChildViewById(rootView, id);
      if (etCardCode == null) {
        break missingId;
      }

      id = R.id.et_cmt_address;
      EditText etCmtAddress = ViewBindings.findChildViewById(rootView, id);
      if (etCmtAddress == null) {
        break missingId;
      }

      id = R.id.et_cmt_code;
      EditText etCmtCode = ViewBindings.findChildViewById(rootView, id);
      if (etCmtCode == null) {
        break missingId;
      }

      id = R.id.et_cmt_date;
      TextView etCmtDate = ViewBindings.findChildViewById(rootView, id);
      if (etCmtDate == null) {
        break missingId;
      }

      id = R.id.et_register_mail_or_phone;
      EditText etRegisterMailOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterMailOrPhone == null) {
        break missingId;
      }

      id = R.id.et_register_password;
      EditText etRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.et_register_repassword;
      EditText etRegisterRepassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterRepassword == null) {
        break missingId;
      }

      id = R.id.et_register_username;
      EditText etRegisterUsername = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterUsername == null) {
        break missingId;
      }

      // Lookups, fields and constructor parameters all follow the same case-sensitive alphabetical
      // order of field names. Adding a view means inserting its field, lookup and constructor
      // argument at the matching place in all three.
      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.relative_cmt_code;
      RelativeLayout relativeCmtCode = ViewBindings.findChildViewById(rootView, id);
      if (relativeCmtCode == null) {
        break missingId;
      }

      id = R.id.relative_password;
      RelativeLayout relativePassword = ViewBindings.findChildViewById(rootView, id);
      if (relativePassword == null) {
        break missingId;
      }

      id = R.id.relative_repassword;
      RelativeLayout relativeRepassword = ViewBindings.findChildViewById(rootView, id);
      if (relativeRepassword == null) {
        break missingId;
      }

      id = R.id.relative_username;
      RelativeLayout relativeUsername = ViewBindings.findChildViewById(rootView, id);
      if (relativeUsername == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is the scroll view, so this step cannot break
      // out of the block. The cast throws ClassCastException if rootView is not a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.show_birthday;
      RelativeLayout showBirthday = ViewBindings.findChildViewById(rootView, id);
      if (showBirthday == null) {
        break missingId;
      }

      id = R.id.show_cmt_address;
      RelativeLayout showCmtAddress = ViewBindings.findChildViewById(rootView, id);
      if (showCmtAddress == null) {
        break missingId;
      }

      id = R.id.show_cmt_code;
      RelativeLayout showCmtCode = ViewBindings.findChildViewById(rootView, id);
      if (showCmtCode == null) {
        break missingId;
      }

      id = R.id.show_cmt_date;
      RelativeLayout showCmtDate = ViewBindings.findChildViewById(rootView, id);
      if (showCmtDate == null) {
        break missingId;
      }

      id = R.id.show_email_phone;
      RelativeLayout showEmailPhone = ViewBindings.findChildViewById(rootView, id);
      if (showEmailPhone == null) {
        break missingId;
      }

      id = R.id.username_logo;
      ImageView usernameLogo = ViewBindings.findChildViewById(rootView, id);
      if (usernameLogo == null) {
        break missingId;
      }

      id = R.id.username_logo2;
      ImageView usernameLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (usernameLogo2 == null) {
        break missingId;
      }

      id = R.id.username_logo3;
      ImageView usernameLogo3 = ViewBindings.findChildViewById(rootView, id);
      if (usernameLogo3 == null) {
        break missingId;
      }

      id = R.id.username_logo_birthday;
      ImageView usernameLogoBirthday = ViewBindings.findChildViewById(rootView, id);
      if (usernameLogoBirthday == null) {
        break missingId;
      }

      id = R.id.username_logo_cmt_address;
      ImageView usernameLogoCmtAddress = ViewBindings.findChildViewById(rootView, id);
      if (usernameLogoCmtAddress == null) {
        break missingId;
      }

      id = R.id.username_logo_cmt_code;
      ImageView usernameLogoCmtCode = ViewBindings.findChildViewById(rootView, id);
      if (usernameLogoCmtCode == null) {
        break missingId;
      }

      id = R.id.username_logo_cmt_date;
      ImageView usernameLogoCmtDate = ViewBindings.findChildViewById(rootView, id);
      if (usernameLogoCmtDate == null) {
        break missingId;
      }

      id = R.id.username_logo_email_phone;
      ImageView usernameLogoEmailPhone = ViewBindings.findChildViewById(rootView, id);
      if (usernameLogoEmailPhone == null) {
        break missingId;
      }

      id = R.id.view;
      TextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      TextView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      TextView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_birthday;
      TextView viewBirthday = ViewBindings.findChildViewById(rootView, id);
      if (viewBirthday == null) {
        break missingId;
      }

      id = R.id.view_cmt_address;
      TextView viewCmtAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewCmtAddress == null) {
        break missingId;
      }

      id = R.id.view_cmt_code;
      TextView viewCmtCode = ViewBindings.findChildViewById(rootView, id);
      if (viewCmtCode == null) {
        break missingId;
      }

      id = R.id.view_cmt_date;
      TextView viewCmtDate = ViewBindings.findChildViewById(rootView, id);
      if (viewCmtDate == null) {
        break missingId;
      }

      id = R.id.view_email_phone;
      TextView viewEmailPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailPhone == null) {
        break missingId;
      }

      // Last lookup; once it passes, every id has been found and the constructor below receives no
      // null argument.
      id = R.id.viewcmt;
      TextView viewcmt = ViewBindings.findChildViewById(rootView, id);
      if (viewcmt == null) {
        break missingId;
      }

      // Argument order here must mirror the constructor's parameters. scrollView is passed
      // alongside the cast rootView, so both fields end up referring to the root.
      return new FragmentRegisterBinding((ScrollView) rootView, btnBackLogin, btnRegister,
          btnRegisterPhone, clearBirthday, clearCmtAddress, clearCmtCode, clearCmtDate,
          clearRegisterMailPhone, clearRegisterPass, clearRegisterRepass, clearRegisterUsername,
          clearTextCmt, cmt, etBirthday, etCardCode, etCmtAddress, etCmtCode, etCmtDate,
          etRegisterMailOrPhone, etRegisterPassword, etRegisterRepassword, etRegisterUsername,
          icon1, icon2, icon3, relativeCmtCode, relativePassword, relativeRepassword,
          relativeUsername, scrollView, showBirthday, showCmtAddress, showCmtCode, showCmtDate,
          showEmailPhone, usernameLogo, usernameLogo2, usernameLogo3, usernameLogoBirthday,
          usernameLogoCmtAddress, usernameLogoCmtCode, usernameLogoCmtDate, usernameLogoEmailPhone,
          view, view2, view3, viewBirthday, viewCmtAddress, viewCmtCode, viewCmtDate,
          viewEmailPhone, viewcmt);
    }
    // Reached only by a break, with id still holding the constant of the lookup that returned
    // null. For example, a missing relative_password yields that id's qualified resource name
    // after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
