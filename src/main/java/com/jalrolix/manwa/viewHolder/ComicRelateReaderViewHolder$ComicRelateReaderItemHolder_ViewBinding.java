/*
 * Connects each view field of a ComicRelateReaderItemHolder to its view in the item layout, and
 * releases them again. The constructor looks up five views by id under the given root and assigns
 * them, with Butterknife's Utils failing if a view is absent or of the wrong type. unbind drops
 * the held holder and then sets every field back to null.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

public class ComicRelateReaderViewHolder$ComicRelateReaderItemHolder_ViewBinding implements Unbinder {
  private ComicRelateReaderViewHolder.ComicRelateReaderItemHolder target;

  public ComicRelateReaderViewHolder$ComicRelateReaderItemHolder_ViewBinding(
      ComicRelateReaderViewHolder.ComicRelateReaderItemHolder target, View source) {
    this.target = target;

    target.ivLabelComic = Utils.findRequiredViewAsType(source, R.id.iv_label_comic, "field 'ivLabelComic'", ImageView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", FAImageView.class);
    target.tvNumberChap = Utils.findRequiredViewAsType(source, R.id.tv_number_chap, "field 'tvNumberChap'", TextView.class);
    target.tvSubcribe = Utils.findRequiredViewAsType(source, R.id.tv_subcribe, "field 'tvSubcribe'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ComicRelateReaderViewHolder.ComicRelateReaderItemHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLabelComic = null;
    target.ivThumb = null;
    target.tvNumberChap = null;
    target.tvSubcribe = null;
    target.cardView = null;
  }
}
