/*
 * Wires a PostItemViewHolder to the views of one post row. The constructor looks up eighteen child
 * views by id in the given root and assigns each to the matching holder field, and unbind sets
 * them all back to null. The holder passed in must belong to a row whose views are already
 * inflated, and unbind may run only once.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostViewHolder$PostItemViewHolder_ViewBinding implements Unbinder {
  private PostViewHolder.PostItemViewHolder target;

  public PostViewHolder$PostItemViewHolder_ViewBinding(PostViewHolder.PostItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent under source
    // or the found view is not of the given class. A layout that lacks any one of these views
    // therefore cannot be bound.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", CircleImageView.class);
    target.txtNamePost = Utils.findRequiredViewAsType(source, R.id.txtNamePost, "field 'txtNamePost'", TextView.class);
    target.txtTimePost = Utils.findRequiredViewAsType(source, R.id.txtTimePost, "field 'txtTimePost'", TextView.class);
    target.txtChapter = Utils.findRequiredViewAsType(source, R.id.txtChapter, "field 'txtChapter'", TextView.class);
    target.txtNameChapter = Utils.findRequiredViewAsType(source, R.id.txtNameChapter, "field 'txtNameChapter'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    target.txtNumberLike = Utils.findRequiredViewAsType(source, R.id.txtNumberLike, "field 'txtNumberLike'", TextView.class);
    // imgAvatarBook is typed as FAImageView, so the view with this id in the layout must be that
    // class or a subclass of it.
    target.imgAvatarBook = Utils.findRequiredViewAsType(source, R.id.imgAvatarBook, "field 'imgAvatarBook'", FAImageView.class);
    target.imgHeart = Utils.findRequiredViewAsType(source, R.id.imgHeart, "field 'imgHeart'", ImageView.class);
    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcvImage, "field 'rcvImage'", RecyclerView.class);
    target.cslSchedule = Utils.findRequiredViewAsType(source, R.id.cslSchedule, "field 'cslSchedule'", ConstraintLayout.class);
    // The video controls are bound for every row, including rows whose post shows images or no
    // media, because one layout serves every post type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.btnFullScreen = Utils.findRequiredViewAsType(source, R.id.btnFullScreen, "field 'btnFullScreen'", ImageView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txtDuration, "field 'txtDuration'", TextView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frameContent, "field 'frameContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PostViewHolder.PostItemViewHolder target = this.target;
    // target is nulled by the first call, so a second unbind lands here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row's views once the binding is
    // released.
    target.imgLogo = null;
    target.txtNamePost = null;
    target.txtTimePost = null;
    target.txtChapter = null;
    target.txtNameChapter = null;
    target.txtContent = null;
    target.txtNumberLike = null;
    target.imgAvatarBook = null;
    target.imgHeart = null;
    target.rcvImage = null;
    target.cslSchedule = null;
    target.videoView = null;
    target.btnPlay = null;
    target.progressBar = null;
    target.btnFullScreen = null;
    target.txtDuration = null;
    target.txtProgress = null;
    target.frameContent = null;
  }
}
