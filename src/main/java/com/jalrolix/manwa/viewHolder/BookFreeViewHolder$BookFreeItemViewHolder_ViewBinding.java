/*
 * Looks up each view of a BookFreeItemViewHolder by its resource ID in the source view and stores
 * it in the matching holder field, casting it to the field's type where one is given. The
 * constructor binds every field at once. unbind later drops every reference, so the holder no
 * longer points at the views.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

public class BookFreeViewHolder$BookFreeItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. It is set to null there, which is how a second unbind
   * call is detected.
   */
  private BookFreeViewHolder.BookFreeItemViewHolder target;

  public BookFreeViewHolder$BookFreeItemViewHolder_ViewBinding(
      BookFreeViewHolder.BookFreeItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the source view has no child with the ID, the library call fails
    // with an exception whose message carries the quoted field name.
    target.titleBook = Utils.findRequiredViewAsType(source, R.id.tv_title_book, "field 'titleBook'", TextView.class);
    target.nameAuthor = Utils.findRequiredViewAsType(source, R.id.tv_name_author, "field 'nameAuthor'", TextView.class);
    target.book_thumb = Utils.findRequiredViewAsType(source, R.id.img_book_cover, "field 'book_thumb'", FAImageView.class);
    target.bg_thumb = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'bg_thumb'", ImageView.class);
    target.btn_play = Utils.findRequiredViewAsType(source, R.id.btnPlay, "field 'btn_play'", ImageView.class);
    target.tv_timeAudio = Utils.findRequiredViewAsType(source, R.id.tvTimeOfAudio, "field 'tv_timeAudio'", TextView.class);
    target.iv_listen_audio = Utils.findRequiredViewAsType(source, R.id.iv_listen_audio, "field 'iv_listen_audio'", ImageView.class);
    target.ivLabelBook = Utils.findRequiredViewAsType(source, R.id.iv_label_book, "field 'ivLabelBook'", ImageView.class);
    // These two fields are typed as plain View, so the untyped lookup is used and no cast is
    // applied.
    target.layout_item = Utils.findRequiredView(source, R.id.layout_item, "field 'layout_item'");
    target.layout_img = Utils.findRequiredView(source, R.id.frameLayout, "field 'layout_img'");
    target.tv_viewcount = Utils.findRequiredViewAsType(source, R.id.tv_viewcount, "field 'tv_viewcount'", TextView.class);
    target.layout_count = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layout_count'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookFreeViewHolder.BookFreeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBook = null;
    target.nameAuthor = null;
    target.book_thumb = null;
    target.bg_thumb = null;
    target.btn_play = null;
    target.tv_timeAudio = null;
    target.iv_listen_audio = null;
    target.ivLabelBook = null;
    target.layout_item = null;
    target.layout_img = null;
    target.tv_viewcount = null;
    target.layout_count = null;
  }
}
