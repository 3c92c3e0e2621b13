/*
 * Gives typed access to the views of the fragment_spoil_chapter layout, whose root must be a
 * ConstraintLayout. The layout mixes a ViewPager with a CirclePageIndicator, a VideoView with
 * play, full-screen and cancel buttons, a ProgressBar, and several TextViews. bind makes twelve
 * child lookups. The container field is not looked up but is the root itself, so container and
 * getRoot return the same object. A missing child makes bind throw with the name of the first
 * absent id. Both inflate overloads delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalrolix.manwa.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class FragmentSpoilChapterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final ImageView btnFullScreen;

    @NonNull
    public final ImageView btnPlay;

    /**
     * This is the same object as rootView, not a separate child, so layout changes made through
     * either one affect the same view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout frameOver;

    @NonNull
    public final CirclePageIndicator indicator;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView txtDuration;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtProgress;

    @NonNull
    public final VideoView videoView;

    /**
     * Despite its name, this field is a TextView. Code that calls it needs TextView methods, not
     * just those of View.
     */
    @NonNull
    public final TextView view;

    @NonNull
    public final ViewPager vpImage;

    /**
     * Private, so instances exist only after bind has found all twelve looked-up views and taken
     * the root as container.
     */
    private FragmentSpoilChapterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCancel,
                                        @NonNull ImageView btnFullScreen, @NonNull ImageView btnPlay, @NonNull ConstraintLayout container,
                                        @NonNull FrameLayout frameOver, @NonNull CirclePageIndicator indicator, @NonNull ProgressBar progressBar,
                                        @NonNull TextView txtDuration, @NonNull TextView txtName, @NonNull TextView txtProgress,
                                        @NonNull VideoView videoView, @NonNull TextView view, @NonNull ViewPager vpImage) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnFullScreen = btnFullScreen;
        this.btnPlay = btnPlay;
        this.container = container;
        this.frameOver = frameOver;
        this.indicator = indicator;
        this.progressBar = progressBar;
        this.txtDuration = txtDuration;
        this.txtName = txtName;
        this.txtProgress = txtProgress;
        this.videoView = videoView;
        this.view = view;
        this.vpImage = vpImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpoilChapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params are derived and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpoilChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToParent is honoured by the addView below, not by the inflater. This means a null
        // parent combined with true is not allowed.
        View root = inflater.inflate(R.layout.fragment_spoil_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpoilChapterBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id first and breaks on null, so after a break id names the failing view.
        // For example, if btnCancel, btnFullScreen and btnPlay are found but frameOver is absent,
        // the exception names frameOver.
        missingId: {
            id = R.id.btnCancel;
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnFullScreen;
            ImageView btnFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (btnFullScreen == null) {
                break missingId;
            }

            id = R.id.btnPlay;
            ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            // This is a cast, not a lookup, so there is no null check here. It throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.frameOver;
            FrameLayout frameOver = ViewBindings.findChildViewById(rootView, id);
            if (frameOver == null) {
                break missingId;
            }

            id = R.id.indicator;
            CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txtDuration;
            TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtDuration == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtProgress;
            TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
            if (txtProgress == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The lookup result is assigned to a TextView. If the view with this id is of another
            // type, the assignment fails with a ClassCastException rather than taking the null
            // path.
            id = R.id.view;
            TextView view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.vpImage;
            ViewPager vpImage = ViewBindings.findChildViewById(rootView, id);
            if (vpImage == null) {
                break missingId;
            }

            // The root is passed twice: once as rootView and once as container.
            return new FragmentSpoilChapterBinding((ConstraintLayout) rootView, btnCancel, btnFullScreen, btnPlay,
                    container, frameOver, indicator, progressBar, txtDuration, txtName, txtProgress, videoView, view,
                    vpImage);
        }
        // id still holds the id that failed, and getResourceName turns it into its package:id/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
