/*
 * Binds an already existing header view, whose root must be a ConstraintLayout, to typed
 * references for three ImageViews and one TextView. There is no inflate method, so the caller must
 * supply a view that is already inflated. bind looks up the four children in order and returns an
 * instance only when all are found. Otherwise it throws a NullPointerException that carries the
 * resource name of the first id missing.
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
 * Include view for picture header
 * Contains back button, title and picture buttons
 */
public final class PictureHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgMyPicture;

    @NonNull
    public final ImageView imgPicture;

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
     * Private, so every instance comes from bind after its four null checks.
     */
    private PictureHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMyPicture,
                                 @NonNull ImageView imgPicture, @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgMyPicture = imgMyPicture;
        this.imgPicture = imgPicture;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PictureHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgMyPicture;
            ImageView imgMyPicture = ViewBindings.findChildViewById(rootView, id);
            if (imgMyPicture == null) {
                break missingId;
            }

            id = R.id.imgPicture;
            ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
            if (imgPicture == null) {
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

            // The cast requires the supplied view to be a ConstraintLayout. Any other type throws
            // ClassCastException even when all four children exist.
            return new PictureHeaderBinding((ConstraintLayout) rootView, imgMyPicture, imgPicture, ivBack, tvTitle);
        }
        // The resource name comes in package:id/name form. A header missing tv_title therefore
        // produces a message ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
