/*
 * Looks up the eight views of a grid comic card by resource id inside the source view, casts each
 * to its widget type and assigns it to the matching field of the given holder. A missing or
 * wrongly typed view makes the lookup throw, naming the field. unbind clears the fields and the
 * stored holder and may run only once per instance.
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

public class ComicGridViewHolder$ComicGridItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private ComicGridViewHolder.ComicGridItemViewHolder target;

  public ComicGridViewHolder$ComicGridItemViewHolder_ViewBinding(
      ComicGridViewHolder.ComicGridItemViewHolder target, View source) {
    this.target = target;

    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", FAImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvSubcribe = Utils.findRequiredViewAsType(source, R.id.tv_subcribe, "field 'tvSubcribe'", TextView.class);
    target.ivLabelComic = Utils.findRequiredViewAsType(source, R.id.iv_label_comic, "field 'ivLabelComic'", ImageView.class);
    target.tvNumberChap = Utils.findRequiredViewAsType(source, R.id.tv_number_chap, "field 'tvNumberChap'", TextView.class);
    target.ivInfoComic = Utils.findRequiredViewAsType(source, R.id.iv_info_comic, "field 'ivInfoComic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComicGridViewHolder.ComicGridItemViewHolder target = this.target;
    // Throws on a second unbind rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to its views.
    target.ivThumb = null;
    target.cardView = null;
    target.tvTitle = null;
    target.tvView = null;
    target.tvSubcribe = null;
    target.ivLabelComic = null;
    target.tvNumberChap = null;
    target.ivInfoComic = null;
  }
}
