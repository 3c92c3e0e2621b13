/*
 * Binds the personal screen layout, whose root is a ConstraintLayout, to a holder for its avatar,
 * header images, card buttons, row containers, texts and spacer views. inflate inflates
 * R.layout.fragment_personal and hands the root to bind. bind looks up each child in declaration
 * order under that root and casts each result to its field type. On the first null it leaves the
 * labeled block and throws a NullPointerException carrying the resource name. The private
 * constructor only stores the resolved views, so a returned holder has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed CircleImageView; if the layout puts a plain ImageView at avatarUser, bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarUser;

  @NonNull
  public final ImageView backgroundAvatar;

  @NonNull
  public final ImageView bgHeader;

  /**
   * Typed CardView. The same id btnUpgrade is a TextView in DialogUpgradeVipBinding, which is fine
   * because each bind searches only under its own root.
   */
  @NonNull
  public final CardView btnUpgrade;

  @NonNull
  public final CardView btnVip;

  @NonNull
  public final ConstraintLayout cslInformationVip;

  @NonNull
  public final ConstraintLayout cslUpgrade;

  @NonNull
  public final RelativeLayout frameAvatar;

  @NonNull
  public final ImageView imgTypeLogin;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The lnl fields are LinearLayout rows, and each one is required. Removing any row from the
   * layout makes bind throw, even if no code uses that row.
   */
  @NonNull
  public final LinearLayout lnlChangePass;

  @NonNull
  public final LinearLayout lnlContact;

  @NonNull
  public final LinearLayout lnlHistory;

  @NonNull
  public final LinearLayout lnlInformation;

  @NonNull
  public final LinearLayout lnlLogout;

  @NonNull
  public final LinearLayout lnlNotify;

  @NonNull
  public final LinearLayout lnlPackage;

  @NonNull
  public final LinearLayout lnlSupport;

  @NonNull
  public final LinearLayout lnlVerifyPhone;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView txtId;

  /**
   * txtPackage is an ImageView despite its prefix. The layout must keep an ImageView at this id,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView txtPackage;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPhoneNumber;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUpgrade;

  @NonNull
  public final TextView txtVip;

  /**
   * view and viewPaddingBottom are typed only as View, so any widget at those ids passes without a
   * cast failure.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewPaddingBottom;

  /**
   * Private: only bind constructs instances, and only after all 30 lookups succeed.
   */
  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarUser, @NonNull ImageView backgroundAvatar,
      @NonNull ImageView bgHeader, @NonNull CardView btnUpgrade, @NonNull CardView btnVip,
      @NonNull ConstraintLayout cslInformationVip, @NonNull ConstraintLayout cslUpgrade,
      @NonNull RelativeLayout frameAvatar, @NonNull ImageView imgTypeLogin,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout lnlChangePass,
      @NonNull LinearLayout lnlContact, @NonNull LinearLayout lnlHistory,
      @NonNull LinearLayout lnlInformation, @NonNull LinearLayout lnlLogout,
      @NonNull LinearLayout lnlNotify, @NonNull LinearLayout lnlPackage,
      @NonNull LinearLayout lnlSupport, @NonNull LinearLayout lnlVerifyPhone,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView txtId,
      @NonNull ImageView txtPackage, @NonNull TextView txtPhone, @NonNull TextView txtPhoneNumber,
      @NonNull TextView txtTime, @NonNull TextView txtTitle, @NonNull TextView txtUpgrade,
      @NonNull TextView txtVip, @NonNull View view, @NonNull View viewPaddingBottom) {
    this.rootView = rootView;
    this.avatarUser = avatarUser;
    this.backgroundAvatar = backgroundAvatar;
    this.bgHeader = bgHeader;
    this.btnUpgrade = btnUpgrade;
    this.btnVip = btnVip;
    this.cslInformationVip = cslInformationVip;
    this.cslUpgrade = cslUpgrade;
    this.frameAvatar = frameAvatar;
    this.imgTypeLogin = imgTypeLogin;
    this.linearLayout = linearLayout;
    this.lnlChangePass = lnlChangePass;
    this.lnlContact = lnlContact;
    this.lnlHistory = lnlHistory;
    this.lnlInformation = lnlInformation;
    this.lnlLogout = lnlLogout;
    this.lnlNotify = lnlNotify;
    this.lnlPackage = lnlPackage;
    this.lnlSupport = lnlSupport;
    this.lnlVerifyPhone = lnlVerifyPhone;
    this.nestedScrollView = nestedScrollView;
    this.txtId = txtId;
    this.txtPackage = txtPackage;
    this.txtPhone = txtPhone;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtUpgrade = txtUpgrade;
    this.txtVip = txtVip;
    this.view = view;
    this.viewPaddingBottom = viewPaddingBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params, while the returned view is the
    // layout root itself.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root for the constructor cast. Each findChildViewById searches the
   * descendants of rootView. A found view of the wrong class throws ClassCastException at
   * assignment, which is separate from the NullPointerException for an absent id.
   */
  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; on the first missing one, id names it in the exception.
    int id;
    // Break sends control past the return to the error code with id still set. For example, if
    // lnlNotify is the first absent view, every lookup up to lnlLogout has succeeded and the
    // message names lnlNotify.
    missingId: {
      id = R.id.avatarUser;
      CircleImageView avatarUser = ViewBindings.findChildViewById(rootView, id);
      if (avatarUser == null) {
        break missingId;
      }

      id = R.id.backgroundAvatar;
      ImageView backgroundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAvatar == null) {
        break missingId;
      }

      id = R.id.bgHeader;
      ImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      CardView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.btnVip;
      CardView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.cslInformationVip;
      ConstraintLayout cslInformationVip = ViewBindings.findChildViewById(rootView, id);
      if (cslInformationVip == null) {
        break missingId;
      }

      id = R.id.cslUpgrade;
      ConstraintLayout cslUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (cslUpgrade == null) {
        break missingId;
      }

      id = R.id.frameAvatar;
      RelativeLayout frameAvatar = ViewBindings.findChildViewById(rootView, id);
      if (frameAvatar == null) {
        break missingId;
      }

      id = R.id.imgTypeLogin;
      ImageView imgTypeLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeLogin == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lnlChangePass;
      LinearLayout lnlChangePass = ViewBindings.findChildViewById(rootView, id);
      if (lnlChangePass == null) {
        break missingId;
      }

      id = R.id.lnlContact;
      LinearLayout lnlContact = ViewBindings.findChildViewById(rootView, id);
      if (lnlContact == null) {
        break missingId;
      }

      id = R.id.lnlHistory;
      LinearLayout lnlHistory = ViewBindings.findChildViewById(rootView, id);
      if (lnlHistory == null) {
        break missingId;
      }

      id = R.id.lnlInformation;
      LinearLayout lnlInformation = ViewBindings.findChildViewById(rootView, id);
      if (lnlInformation == null) {
        break missingId;
      }

      id = R.id.lnlLogout;
      LinearLayout lnlLogout = ViewBindings.findChildViewById(rootView, id);
      if (lnlLogout == null) {
        break missingId;
      }

      id = R.id.lnlNotify;
      LinearLayout lnlNotify = ViewBindings.findChildViewById(rootView, id);
      if (lnlNotify == null) {
        break missingId;
      }

      id = R.id.lnlPackage;
      LinearLayout lnlPackage = ViewBindings.findChildViewById(rootView, id);
      if (lnlPackage == null) {
        break missingId;
      }

      id = R.id.lnlSupport;
      LinearLayout lnlSupport = ViewBindings.findChildViewById(rootView, id);
      if (lnlSupport == null) {
        break missingId;
      }

      id = R.id.lnlVerifyPhone;
      LinearLayout lnlVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (lnlVerifyPhone == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.txtId;
      TextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txtPackage;
      // The find result is assigned to an ImageView here, matching the field type rather than the
      // txt prefix.
      ImageView txtPackage = ViewBindings.findChildViewById(rootView, id);
      if (txtPackage == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtPhoneNumber;
      TextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUpgrade;
      TextView txtUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (txtUpgrade == null) {
        break missingId;
      }

      id = R.id.txtVip;
      TextView txtVip = ViewBindings.findChildViewById(rootView, id);
      if (txtVip == null) {
        break missingId;
      }

      id = R.id.view;
      // The id is named view, and the View-typed local accepts any widget at it.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPaddingBottom;
      View viewPaddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPaddingBottom == null) {
        break missingId;
      }

      // The root is cast only here, not by the lookups above. A root that is not a
      // ConstraintLayout therefore fails only after all 30 children were found.
      return new FragmentPersonalBinding((ConstraintLayout) rootView, avatarUser, backgroundAvatar,
          bgHeader, btnUpgrade, btnVip, cslInformationVip, cslUpgrade, frameAvatar, imgTypeLogin,
          linearLayout, lnlChangePass, lnlContact, lnlHistory, lnlInformation, lnlLogout, lnlNotify,
          lnlPackage, lnlSupport, lnlVerifyPhone, nestedScrollView, txtId, txtPackage, txtPhone,
          txtPhoneNumber, txtTime, txtTitle, txtUpgrade, txtVip, view, viewPaddingBottom);
    }
    // Resource name of the failing id, for example ending in ':id/txtVip' when txtVip is the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
