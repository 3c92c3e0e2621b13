/*
 * Binds the eight views of a ComicChapterItemViewHolder, from the row background to the chapter
 * image, by ID in the source view, casting each to its field type. unbind sets the stored target
 * and all eight fields to null, so a second call throws IllegalStateException.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

public class ChapterDetailViewHolder$ComicChapterItemViewHolder_ViewBinding implements Unbinder {
  private ChapterDetailViewHolder.ComicChapterItemViewHolder target;

  public ChapterDetailViewHolder$ComicChapterItemViewHolder_ViewBinding(
      ChapterDetailViewHolder.ComicChapterItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing ID makes the library call throw with the quoted field
    // name in its message.
    target.bgItem = Utils.findRequiredViewAsType(source, R.id.bg_item, "field 'bgItem'", ConstraintLayout.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    // The field named tvNewComic is bound as an ImageView, so the view with this ID in the layout
    // must be an ImageView for the cast to succeed.
    target.tvNewComic = Utils.findRequiredViewAsType(source, R.id.tv_new_chap, "field 'tvNewComic'", ImageView.class);
    target.ivStateRead = Utils.findRequiredViewAsType(source, R.id.iv_state_read, "field 'ivStateRead'", ImageView.class);
    target.tvFreeComic = Utils.findRequiredViewAsType(source, R.id.tv_free_chap, "field 'tvFreeComic'", TextView.class);
    target.tvPriceCoin = Utils.findRequiredViewAsType(source, R.id.tv_price_chap, "field 'tvPriceCoin'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.imgChapter = Utils.findRequiredViewAsType(source, R.id.imgChapter, "field 'imgChapter'", FAImageView.class);
  }

  @Override
  public void unbind() {
    ChapterDetailViewHolder.ComicChapterItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgItem = null;
    target.tvChapterName = null;
    target.tvNewComic = null;
    target.ivStateRead = null;
    target.tvFreeComic = null;
    target.tvPriceCoin = null;
    target.ivVip = null;
    target.imgChapter = null;
  }
}
