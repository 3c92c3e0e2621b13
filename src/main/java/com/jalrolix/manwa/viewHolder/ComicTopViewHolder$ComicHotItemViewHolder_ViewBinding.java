/*
 * Binds the six views of a hot-comic row to fields on its holder. The constructor looks up each
 * view in the inflated row by its id and stores it on the holder. If a view is missing or has the
 * wrong type, the lookup fails with an exception naming that field. unbind clears the fields and
 * can run only once per binding.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

public class ComicTopViewHolder$ComicHotItemViewHolder_ViewBinding implements Unbinder {
  private ComicTopViewHolder.ComicHotItemViewHolder target;

  public ComicTopViewHolder$ComicHotItemViewHolder_ViewBinding(
      ComicTopViewHolder.ComicHotItemViewHolder target, View source) {
    this.target = target;

    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", FAImageView.class);
    target.tvTitleBook = Utils.findRequiredViewAsType(source, R.id.tv_title_book, "field 'tvTitleBook'", TextView.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
    target.ivLabelBook = Utils.findRequiredViewAsType(source, R.id.iv_label_book, "field 'ivLabelBook'", ImageView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    target.tvSubscribed = Utils.findRequiredViewAsType(source, R.id.tv_subscribed, "field 'tvSubscribed'", TextView.class);
  }

  @Override
  public void unbind() {
    ComicTopViewHolder.ComicHotItemViewHolder target = this.target;
    // A second unbind finds target already nulled and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later unbind call fails at the check above.
    this.target = null;

    target.ivBook = null;
    target.tvTitleBook = null;
    target.tvChapter = null;
    target.ivLabelBook = null;
    target.tvViews = null;
    target.tvSubscribed = null;
  }
}
