/*
 * Wraps an already inflated view tree in typed references to its close icon, title text and info
 * text. It has no inflate method, so callers pass a view they inflated or included themselves.
 * bind() looks the children up one at a time and stops at the first one that is absent, throwing a
 * NullPointerException that names its resource. The root view is stored both as rootView and as
 * contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrolix.manwa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtistDescriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDescriptionClose;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView tvTitleDescription;

    /**
     * Typed as TextView although its ID begins with wv, so the layout must hold a TextView (or a
     * subclass) there or the cast in bind() fails.
     */
    @NonNull
    public final TextView wvArtistInfo;

    private ArtistDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDescriptionClose, @NonNull ConstraintLayout contentLayout, @NonNull TextView tvTitleDescription, @NonNull TextView wvArtistInfo) {
        this.rootView = rootView;
        this.ivDescriptionClose = ivDescriptionClose;
        this.contentLayout = contentLayout;
        this.tvTitleDescription = tvTitleDescription;
        this.wvArtistInfo = wvArtistInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ArtistDescriptionBinding bind(@NonNull View view) {
        // Every path that reaches the throw below overwrites this first, so the zero is never
        // looked up. Example: if the close icon and title are found but wv_artist_info is not,
        // missingId becomes R.id.wv_artist_info and the message names it.
        int missingId = 0;
        ImageView ivDescriptionClose = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_description_close);
        if (ivDescriptionClose == null) {
            missingId = R.id.iv_description_close;
        } else {
            ConstraintLayout contentLayout = (ConstraintLayout)view;
            TextView tvTitleDescription = (TextView)ViewBindings.findChildViewById(view, R.id.tv_title_description);
            if (tvTitleDescription == null) {
                missingId = R.id.tv_title_description;
            } else {
                TextView wvArtistInfo = (TextView)ViewBindings.findChildViewById(view, R.id.wv_artist_info);
                if (wvArtistInfo == null) {
                    missingId = R.id.wv_artist_info;
                } else {
                    return new ArtistDescriptionBinding(contentLayout, ivDescriptionClose, contentLayout, tvTitleDescription, wvArtistInfo);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
