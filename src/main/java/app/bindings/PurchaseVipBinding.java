/*
 * Binds the VIP purchase layout, activity_purchase_vip, to typed references: avatar area, login
 * and register buttons, VIP information block, feature and package lists, and policy, phone and
 * time text. inflate creates the tree and passes its root to bind. bind checks fifteen ids one
 * after another and builds the binding only when all are present; otherwise it throws naming the
 * first absent id. Nothing here is nested, so no other binding's bind is called.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PurchaseVipBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to ConstraintLayout and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircleImageView, so the layout must use that class under avatarUser or the lookup's
   * cast throws.
   */
  @NonNull
  public final CircleImageView avatarUser;

  @NonNull
  public final ImageView backgroundAvatar;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final ConstraintLayout cslInformationVip;

  @NonNull
  public final RelativeLayout frameAvatar;

  /**
   * Holds a LinearLayout despite its name; the lookup in bind casts to LinearLayout.
   */
  @NonNull
  public final LinearLayout imgLogo1;

  @NonNull
  public final ImageView imgLogoVip;

  @NonNull
  public final LinearLayout lnlInformation;

  @NonNull
  public final RecyclerView rcvFeature;

  @NonNull
  public final RecyclerView rcvPackages;

  @NonNull
  public final TextView tvPolicyAndTermPayment;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtTime;

  /**
   * Only bind calls this, after every view is found, which is what makes the non-null annotations
   * hold.
   */
  private PurchaseVipBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatarUser,
      @NonNull ImageView backgroundAvatar, @NonNull ImageView btnCancel,
      @NonNull TextView btnLogin, @NonNull TextView btnRegister,
      @NonNull ConstraintLayout cslInformationVip, @NonNull RelativeLayout frameAvatar,
      @NonNull LinearLayout imgLogo1, @NonNull ImageView imgLogoVip,
      @NonNull LinearLayout lnlInformation, @NonNull RecyclerView rcvFeature,
      @NonNull RecyclerView rcvPackages, @NonNull TextView tvPolicyAndTermPayment,
      @NonNull TextView txtPhone, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatarUser = avatarUser;
    this.backgroundAvatar = backgroundAvatar;
    this.btnCancel = btnCancel;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.cslInformationVip = cslInformationVip;
    this.frameAvatar = frameAvatar;
    this.imgLogo1 = imgLogo1;
    this.imgLogoVip = imgLogoVip;
    this.lnlInformation = lnlInformation;
    this.rcvFeature = rcvFeature;
    this.rcvPackages = rcvPackages;
    this.tvPolicyAndTermPayment = tvPolicyAndTermPayment;
    this.txtPhone = txtPhone;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent; the caller attaches the root itself.
   */
  @NonNull
  public static PurchaseVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the return value is the layout's root. When
    // attachToParent is true the root is added to the parent here, so the parent must not be null.
    View root = inflater.inflate(R.layout.activity_purchase_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseVipBinding bind(@NonNull View rootView) {
    // Holds the id being searched; on a break it identifies the first view that was not found.
    int id;
    missingId: {
      id = R.id.avatarUser;
      // The generic lookup casts on assignment, so a view of the wrong class under this id throws
      // ClassCastException rather than taking the missing-id path.
      CircleImageView avatarUser = ViewBindings.findChildViewById(rootView, id);
      if (avatarUser == null) {
        break missingId;
      }

      id = R.id.backgroundAvatar;
      ImageView backgroundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAvatar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cslInformationVip;
      ConstraintLayout cslInformationVip = ViewBindings.findChildViewById(rootView, id);
      if (cslInformationVip == null) {
        break missingId;
      }

      id = R.id.frameAvatar;
      RelativeLayout frameAvatar = ViewBindings.findChildViewById(rootView, id);
      if (frameAvatar == null) {
        break missingId;
      }

      id = R.id.imgLogo1;
      LinearLayout imgLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo1 == null) {
        break missingId;
      }

      id = R.id.imgLogoVip;
      ImageView imgLogoVip = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoVip == null) {
        break missingId;
      }

      id = R.id.lnlInformation;
      LinearLayout lnlInformation = ViewBindings.findChildViewById(rootView, id);
      if (lnlInformation == null) {
        break missingId;
      }

      id = R.id.rcvFeature;
      RecyclerView rcvFeature = ViewBindings.findChildViewById(rootView, id);
      if (rcvFeature == null) {
        break missingId;
      }

      id = R.id.rcvPackages;
      RecyclerView rcvPackages = ViewBindings.findChildViewById(rootView, id);
      if (rcvPackages == null) {
        break missingId;
      }

      id = R.id.tvPolicyAndTermPayment;
      TextView tvPolicyAndTermPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyAndTermPayment == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // All fifteen lookups passed; the root itself must be a ConstraintLayout or this cast
      // throws.
      return new PurchaseVipBinding((ConstraintLayout) rootView, avatarUser, backgroundAvatar,
          btnCancel, btnLogin, btnRegister, cslInformationVip, frameAvatar, imgLogo1, imgLogoVip,
          lnlInformation, rcvFeature, rcvPackages, tvPolicyAndTermPayment, txtPhone, txtTime);
    }
    // For example, if txtPhone is absent, the thirteen lookups before it pass and txtTime is never
    // searched. id then holds R.id.txtPhone, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent view fails the whole binding; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
