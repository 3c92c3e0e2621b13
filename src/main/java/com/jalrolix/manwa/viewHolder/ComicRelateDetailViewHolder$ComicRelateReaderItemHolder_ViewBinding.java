/*
 * Finds the related-comic card's views in an inflated layout by id, stores them in the item
 * holder, and clears them on unbind. All lookups run in the constructor, so a missing view or one
 * of the wrong type fails when the holder is built. Several ids use underscores while the fields
 * use camel case; for example, iv_label_comic fills ivLabelComic.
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

public class ComicRelateDetailViewHolder$ComicRelateReaderItemHolder_ViewBinding implements Unbinder {
  /**
   * Kept from construction until unbind and null once released.
   */
  private ComicRelateDetailViewHolder.ComicRelateReaderItemHolder target;

  public ComicRelateDetailViewHolder$ComicRelateReaderItemHolder_ViewBinding(
      ComicRelateDetailViewHolder.ComicRelateReaderItemHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when this view is absent or not of
    // the requested type.
    target.ivLabelComic = Utils.findRequiredViewAsType(source, R.id.iv_label_comic, "field 'ivLabelComic'", ImageView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", FAImageView.class);
    target.tvNumberChap = Utils.findRequiredViewAsType(source, R.id.tv_number_chap, "field 'tvNumberChap'", TextView.class);
    target.tvSubcribe = Utils.findRequiredViewAsType(source, R.id.tv_subcribe, "field 'tvSubcribe'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtView = Utils.findRequiredViewAsType(source, R.id.txtView, "field 'txtView'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ivInfoComic = Utils.findRequiredViewAsType(source, R.id.iv_info_comic, "field 'ivInfoComic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComicRelateDetailViewHolder.ComicRelateReaderItemHolder target = this.target;
    // unbind is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLabelComic = null;
    target.ivThumb = null;
    target.tvNumberChap = null;
    target.tvSubcribe = null;
    target.txtName = null;
    target.txtView = null;
    target.cardView = null;
    target.ivInfoComic = null;
  }
}
