/*
 * Binds the avatar, name, time and text views of a comment row to holder fields by their ids. A
 * missing or mistyped view fails with an exception naming the field. unbind clears them once, and
 * a repeated call throws.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

public class CommentViewHolder$ComicHotItemViewHolder_ViewBinding implements Unbinder {
  private CommentViewHolder.ComicHotItemViewHolder target;

  public CommentViewHolder$ComicHotItemViewHolder_ViewBinding(
      CommentViewHolder.ComicHotItemViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", FAImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_comment, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_comment, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_comment, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentViewHolder.ComicHotItemViewHolder target = this.target;
    // The target was nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields so that any repeat call is detected.
    this.target = null;

    target.ivAvatar = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
