/*
 * Holds typed references to the views of the logout dialog layout: two cards, a back frame, a
 * logo, a confirmation text and two text buttons. The inflate methods build the view tree and hand
 * its root to bind(). bind() fetches each child by ID in a fixed order. It either returns a
 * binding holding all of them or throws a NullPointerException naming the first ID it could not
 * find. The fields are final and set once in the private constructor, so a binding reflects only
 * the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrolix.manwa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LogoutDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnContinue;

    @NonNull
    public final CardView cardClose;

    @NonNull
    public final CardView cardLayout;

    @NonNull
    public final FrameLayout frameBack;

    @NonNull
    public final ImageView icPopupLogo;

    @NonNull
    public final TextView tvConfirm;

    private LogoutDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose, @NonNull TextView btnContinue, @NonNull CardView cardClose, @NonNull CardView cardLayout, @NonNull FrameLayout frameBack, @NonNull ImageView icPopupLogo, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.cardClose = cardClose;
        this.cardLayout = cardLayout;
        this.frameBack = frameBack;
        this.icPopupLogo = icPopupLogo;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no ViewGroup from which to build layout parameters
        // for the root, and the view is left unattached.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand afterwards, so root stays
        // the inflated layout root that bind() expects rather than the parent. When attachToParent
        // is true the parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.dialog_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LogoutDialogBinding bind(@NonNull View view) {
        // Set only when a lookup fails, and the first missing view wins. With btnClose present and
        // btnContinue absent, the message names btnContinue even if later views are also missing.
        int missingId = 0;
        TextView btnClose = (TextView)ViewBindings.findChildViewById(view, R.id.btnClose);
        if (btnClose == null) {
            missingId = R.id.btnClose;
        } else {
            TextView btnContinue = (TextView)ViewBindings.findChildViewById(view, R.id.btnContinue);
            if (btnContinue == null) {
                missingId = R.id.btnContinue;
            } else {
                CardView cardClose = (CardView)ViewBindings.findChildViewById(view, R.id.cardClose);
                if (cardClose == null) {
                    missingId = R.id.cardClose;
                } else {
                    CardView cardLayout = (CardView)ViewBindings.findChildViewById(view, R.id.cardLayout);
                    if (cardLayout == null) {
                        missingId = R.id.cardLayout;
                    } else {
                        FrameLayout frameBack = (FrameLayout)ViewBindings.findChildViewById(view, R.id.frameBack);
                        if (frameBack == null) {
                            missingId = R.id.frameBack;
                        } else {
                            ImageView icPopupLogo = (ImageView)ViewBindings.findChildViewById(view, R.id.ic_popup_logo);
                            if (icPopupLogo == null) {
                                missingId = R.id.ic_popup_logo;
                            } else {
                                TextView tvConfirm = (TextView)ViewBindings.findChildViewById(view, R.id.tv_confirm);
                                if (tvConfirm == null) {
                                    missingId = R.id.tv_confirm;
                                } else {
                                    // The root is cast to ConstraintLayout only here, after all
                                    // seven children are found. A layout with a different root
                                    // type therefore fails with ClassCastException instead of the
                                    // NullPointerException below.
                                    return new LogoutDialogBinding((ConstraintLayout)view, btnClose, btnContinue, cardClose, cardLayout, frameBack, icPopupLogo, tvConfirm);
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
