/*
 * Connects the ten views of a horizontal comic card to the fields of a
 * ComicHotViewHolder.BookHotItemViewHolder and clears them again. The constructor fills every
 * field from the inflated card. The unbind method nulls the same fields so the holder stops
 * referring to the views, and a second unbind call throws.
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

public class ComicHotViewHolder$BookHotItemViewHolder_ViewBinding implements Unbinder {
  private ComicHotViewHolder.BookHotItemViewHolder target;

  public ComicHotViewHolder$BookHotItemViewHolder_ViewBinding(
      ComicHotViewHolder.BookHotItemViewHolder target, View source) {
    this.target = target;

    // Only viewPadding is looked up untyped. The others, including the FAImageView thumbnail, are
    // checked against their widget class, and a missing id or a wrong type throws with the field
    // name.
    target.ivLabelComic = Utils.findRequiredViewAsType(source, R.id.iv_label_comic, "field 'ivLabelComic'", ImageView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", FAImageView.class);
    target.tvNumberChap = Utils.findRequiredViewAsType(source, R.id.tv_number_chap, "field 'tvNumberChap'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvSubcribe = Utils.findRequiredViewAsType(source, R.id.tv_subcribe, "field 'tvSubcribe'", TextView.class);
    target.viewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'viewPadding'");
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.ivInfoComic = Utils.findRequiredViewAsType(source, R.id.iv_info_comic, "field 'ivInfoComic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComicHotViewHolder.BookHotItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the check above instead of
    // touching the holder again.
    this.target = null;

    target.ivLabelComic = null;
    target.ivThumb = null;
    target.tvNumberChap = null;
    target.cardView = null;
    target.tvTitle = null;
    target.tvView = null;
    target.tvSubcribe = null;
    target.viewPadding = null;
    target.layoutView = null;
    target.ivInfoComic = null;
  }
}
