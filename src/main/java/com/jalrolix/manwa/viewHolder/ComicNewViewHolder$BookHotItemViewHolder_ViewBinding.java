/*
 * Binds the ten view fields of the horizontal comic card holder to views in the inflated row by
 * resource id, and releases them later. The constructor looks up every view at once and fails on
 * the first one that is missing or of the wrong type. unbind nulls the holder reference and then
 * each field. A second call throws instead of clearing twice.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

public class ComicNewViewHolder$BookHotItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder receiving the views. Null here means the bindings were already cleared.
   */
  private ComicNewViewHolder.BookHotItemViewHolder holder;

  public ComicNewViewHolder$BookHotItemViewHolder_ViewBinding(ComicNewViewHolder.BookHotItemViewHolder holder,
      View source) {
    this.holder = holder;

    // Any id missing under source, or any view of a different class, throws during construction
    // and names the field in the message.
    holder.ivLabelComic = Utils.findRequiredViewAsType(source, R.id.iv_label_comic, "field 'ivLabelComic'", ImageView.class);
    holder.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", FAImageView.class);
    holder.tvNumberChap = Utils.findRequiredViewAsType(source, R.id.tv_number_chap, "field 'tvNumberChap'", TextView.class);
    holder.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    holder.tvSubcribe = Utils.findRequiredViewAsType(source, R.id.tv_subcribe, "field 'tvSubcribe'", TextView.class);
    // viewPadding is declared as a plain View, so it is found without a class check.
    holder.viewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'viewPadding'");
    holder.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    holder.ivInfoComic = Utils.findRequiredViewAsType(source, R.id.iv_info_comic, "field 'ivInfoComic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComicNewViewHolder.BookHotItemViewHolder holder = this.holder;
    // Guards against unbinding twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Clearing the fields drops the holder's references to the row's views.
    holder.ivLabelComic = null;
    holder.ivThumb = null;
    holder.tvNumberChap = null;
    holder.cardView = null;
    holder.tvTitle = null;
    holder.tvView = null;
    holder.tvSubcribe = null;
    holder.viewPadding = null;
    holder.layoutView = null;
    holder.ivInfoComic = null;
  }
}
