/*
 * Binds an already existing header view, whose root must be a ConstraintLayout, to references for
 * the three children it holds. The class has no inflate method, only bind. bind looks up each
 * child by id in order, returns an instance when all are found, and otherwise throws with the name
 * of the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

/**
 * Include view for share screen header
 * Contains back button, title and share button
 */
public final class ShareHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Share button in the header
     */
    @NonNull
    public final ImageView imgShare;

    /**
     * Back button in the header
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * Title text in the header
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind once all three children are found.
     */
    private ShareHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgShare,
                               @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgShare = imgShare;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before testing for null. If imgShare is missing, for example, the
        // break happens at once with id set to imgShare, and iv_back and tv_title are never looked
        // up.
        missingId: {
            id = R.id.imgShare;
            ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
            return new ShareHeaderBinding((ConstraintLayout) rootView, imgShare, ivBack, tvTitle);
        }
        // id still holds the failing id here, and getResourceName turns it into the
        // package:id/name string used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
