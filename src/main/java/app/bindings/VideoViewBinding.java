/*
 * Binds the video screen layout, activity_view_video, to typed references: back, cancel,
 * full-screen and play buttons, a frame, a progress bar, duration and progress text, the VideoView
 * and a count label. inflate creates the tree and hands its root to bind. bind finds ten ids in
 * order and throws on the first absent one. The constructor only stores what bind found.
 */
package app.bindings;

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

import com.jalrolix.manwa.R;

public final class VideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnFullScreen;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final VideoView videoView;

  /**
   * Filled from the id view, not from an id named after this field.
   */
  @NonNull
  public final TextView viewCount;

  private VideoViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCancel, @NonNull ImageView btnFullScreen, @NonNull ImageView btnPlay,
      @NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView txtDuration, @NonNull TextView txtProgress, @NonNull VideoView videoView,
      @NonNull TextView viewCount) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root. Attaching, when asked for, happens
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_view_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so it names the failing view after a break.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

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

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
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

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.videoView;
      // Assigning to VideoView casts the found view; a view of another class under this id throws
      // ClassCastException here.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The last check: a TextView must exist under R.id.view for the binding to be built.
      id = R.id.view;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      // Reached only when all ten views are found; the root must be a ConstraintLayout for this
      // cast to succeed.
      return new VideoViewBinding((ConstraintLayout) rootView, btnBack, btnCancel, btnFullScreen,
          btnPlay, frameLayout, progressBar, txtDuration, txtProgress, videoView, viewCount);
    }
    // For example, if progressBar is absent, the five earlier lookups pass, id equals
    // R.id.progressBar, and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
