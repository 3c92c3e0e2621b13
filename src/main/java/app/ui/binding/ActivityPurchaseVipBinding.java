/*
 * Gives typed access to the views of the purchase VIP screen's layout. Either inflate overload
 * builds the layout and passes its root to bind. bind looks up fourteen child views by ID in a
 * fixed order and constructs the binding only when every one is present. If a lookup fails, bind
 * stops at that view and throws with its resource name. Every field is final, and getRoot returns
 * the ConstraintLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPurchaseVipBinding implements ViewBinding {
    public final CircleImageView avatarUser;
    public final ImageView backgroundAvatar;
    public final ImageView btnCancel;
    public final TextView btnLogin;
    public final TextView btnRegister;
    public final ConstraintLayout cslInformationVip;
    public final RelativeLayout frameAvatar;
    public final LinearLayout imgLogo1;
    public final ImageView imgLogoVip;
    public final LinearLayout lnlInformation;
    public final RecyclerView rcvFeature;
    public final RecyclerView rcvPackages;
    public final TextView txtPhone;
    public final TextView txtTime;
    /**
     * Kept private and exposed through getRoot; it is the same view passed to bind, narrowed to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Private, so an instance can only come from bind, which has already checked that none of
     * these arguments is null. The arguments are positional and several share a type, such as the
     * four TextViews, so swapping two would still compile but point fields at the wrong views.
     */
    private ActivityPurchaseVipBinding(ConstraintLayout root, CircleImageView avatarUser, ImageView backgroundAvatar,
                                       ImageView btnCancel, TextView btnLogin, TextView btnRegister, ConstraintLayout cslInformationVip,
                                       RelativeLayout frameAvatar, LinearLayout imgLogo1, ImageView imgLogoVip, LinearLayout lnlInformation,
                                       RecyclerView rcvFeature, RecyclerView rcvPackages, TextView txtPhone, TextView txtTime) {
        this.rootLayout = root;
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
        this.txtPhone = txtPhone;
        this.txtTime = txtTime;
    }

    /**
     * Passes no parent and false, so the returned root is not attached to any view group and the
     * caller must place it.
     */
    public static ActivityPurchaseVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPurchaseVipBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view afterwards. LayoutInflater
        // returns the parent rather than the layout root when it attaches, and bind needs the
        // layout root. Passing parent still lets the root take its layout parameters from it. When
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View view = inflater.inflate(R.layout.activity_purchase_vip, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on any view that is the root of this layout, not only one made by inflate. Each lookup
     * is nested under the previous success. id is updated before each lookup, so on failure it
     * still names the view that was not found.
     */
    public static ActivityPurchaseVipBinding bind(View rootView) {
        int id;
        id = R.id.avatarUser;
        CircleImageView avatarUser = ViewBindings.findChildViewById(rootView, id);
        if (avatarUser != null) {
            id = R.id.backgroundAvatar;
            ImageView backgroundAvatar = ViewBindings.findChildViewById(rootView, id);
            if (backgroundAvatar != null) {
                id = R.id.btnCancel;
                ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
                if (btnCancel != null) {
                    id = R.id.btnLogin;
                    TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
                    if (btnLogin != null) {
                        id = R.id.btnRegister;
                        TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
                        if (btnRegister != null) {
                            id = R.id.cslInformationVip;
                            ConstraintLayout cslInformationVip = ViewBindings.findChildViewById(rootView, id);
                            if (cslInformationVip != null) {
                                id = R.id.frameAvatar;
                                RelativeLayout frameAvatar = ViewBindings.findChildViewById(rootView, id);
                                if (frameAvatar != null) {
                                    id = R.id.imgLogo1;
                                    LinearLayout imgLogo1 = ViewBindings.findChildViewById(rootView, id);
                                    if (imgLogo1 != null) {
                                        id = R.id.imgLogoVip;
                                        ImageView imgLogoVip = ViewBindings.findChildViewById(rootView, id);
                                        if (imgLogoVip != null) {
                                            id = R.id.lnlInformation;
                                            LinearLayout lnlInformation = ViewBindings.findChildViewById(rootView, id);
                                            if (lnlInformation != null) {
                                                id = R.id.rcvFeature;
                                                RecyclerView rcvFeature = ViewBindings.findChildViewById(rootView, id);
                                                if (rcvFeature != null) {
                                                    id = R.id.rcvPackages;
                                                    RecyclerView rcvPackages = ViewBindings.findChildViewById(rootView, id);
                                                    if (rcvPackages != null) {
                                                        id = R.id.txtPhone;
                                                        TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
                                                        if (txtPhone != null) {
                                                            id = R.id.txtTime;
                                                            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
                                                            if (txtTime != null) {
                                                                // All fourteen views were found; the cast throws
                                                                // ClassCastException if rootView is not a
                                                                // ConstraintLayout.
                                                                return new ActivityPurchaseVipBinding((ConstraintLayout) rootView, avatarUser, backgroundAvatar, btnCancel, btnLogin, btnRegister, cslInformationVip, frameAvatar, imgLogo1, imgLogoVip, lnlInformation, rcvFeature, rcvPackages, txtPhone, txtTime);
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
        // Reached only when a lookup returned null. For example, if the layout has no txtPhone,
        // the first twelve checks pass, id is R.id.txtPhone, and the message ends with that ID's
        // full resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * Returns the layout root, the view to attach or show.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
