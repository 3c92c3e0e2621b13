/*
 * Gives typed access to the views of the video viewing screen's layout. inflate builds the layout
 * and passes its root to bind. bind finds ten child views by ID in order and constructs the
 * binding only if all of them exist; otherwise it throws naming the first ID it could not find.
 * getRoot returns the ConstraintLayout root.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class ActivityViewVideoBinding implements ViewBinding {
    public final ImageView btnBack;
    public final ImageView btnCancel;
    public final ImageView btnFullScreen;
    public final ImageView btnPlay;
    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;
    public final TextView txtDuration;
    public final TextView txtProgress;
    public final VideoView videoView;
    /**
     * Filled from the view whose ID is R.id.view, not from an ID matching this field's name.
     */
    public final TextView viewCount;
    private final ConstraintLayout rootLayout;

    /**
     * Only bind calls this, after checking each view is non-null. Four ImageView and three
     * TextView parameters sit side by side, so the argument order must match the field order
     * exactly.
     */
    private ActivityViewVideoBinding(ConstraintLayout root, ImageView btnBack, ImageView btnCancel,
                                     ImageView btnFullScreen, ImageView btnPlay, FrameLayout frameLayout,
                                     ProgressBar progressBar, TextView txtDuration, TextView txtProgress,
                                     VideoView videoView, TextView viewCount) {
        this.rootLayout = root;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnFullScreen = btnFullScreen;
        this.btnPlay = btnPlay;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.txtDuration = txtDuration;
        this.txtProgress = txtProgress;
        this.videoView = videoView;
        this.viewCount = viewCount;
    }

    public static ActivityViewVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityViewVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflated unattached and added afterwards, so bind always receives the layout root;
        // parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.activity_view_video, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * id always holds the ID just searched, so when a check fails, control leaves the nesting with
     * the failing ID still in id.
     */
    public static ActivityViewVideoBinding bind(View rootView) {
        int id;
        id = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btnCancel;
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel != null) {
                id = R.id.btnFullScreen;
                ImageView btnFullScreen = ViewBindings.findChildViewById(rootView, id);
                if (btnFullScreen != null) {
                    id = R.id.btnPlay;
                    ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
                    if (btnPlay != null) {
                        id = R.id.frameLayout;
                        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                        if (frameLayout != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = R.id.txtDuration;
                                TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
                                if (txtDuration != null) {
                                    id = R.id.txtProgress;
                                    TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
                                    if (txtProgress != null) {
                                        id = R.id.videoView;
                                        VideoView videoView = ViewBindings.findChildViewById(rootView, id);
                                        if (videoView != null) {
                                            // The layout ID is view while the field is viewCount.
                                            // Renaming that ID in the layout means changing this
                                            // line, and the failure message names view, not
                                            // viewCount.
                                            id = R.id.view;
                                            TextView viewCount = ViewBindings.findChildViewById(rootView, id);
                                            if (viewCount != null) {
                                                // The cast requires the layout root to be a
                                                // ConstraintLayout.
                                                return new ActivityViewVideoBinding((ConstraintLayout) rootView, btnBack, btnCancel, btnFullScreen, btnPlay, frameLayout, progressBar, txtDuration, txtProgress, videoView, viewCount);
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
        // Reached only after a null lookup. For example, with no videoView in the layout, the
        // first eight checks pass and id is R.id.videoView when the message is built.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * Returns the root that was passed to bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
