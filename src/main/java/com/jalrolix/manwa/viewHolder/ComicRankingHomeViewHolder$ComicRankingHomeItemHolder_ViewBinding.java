/*
 * Looks up the ranking-home row's views in an inflated layout by resource id, stores them in the
 * item holder's fields, and clears them again on unbind. All lookups run in the constructor, so a
 * layout that lacks any of these ids fails when the holder is built, not when a view is first
 * used. The binding keeps the holder in target so that unbind can reach it, and unbind may run
 * only once.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

public class ComicRankingHomeViewHolder$ComicRankingHomeItemHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the binding has already been released.
   */
  private ComicRankingHomeViewHolder.ComicRankingHomeItemHolder target;

  public ComicRankingHomeViewHolder$ComicRankingHomeItemHolder_ViewBinding(ComicRankingHomeViewHolder.ComicRankingHomeItemHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class; the quoted
    // name only labels the error thrown when the view is absent or of another type.
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", FAImageView.class);
    target.tvNumberChap = Utils.findRequiredViewAsType(source, R.id.tvNumberChap, "field 'tvNumberChap'", TextView.class);
    target.cardThumb = Utils.findRequiredViewAsType(source, R.id.cardThumb, "field 'cardThumb'", CardView.class);
    target.tvPositionTop = Utils.findRequiredViewAsType(source, R.id.tvPositionTop, "field 'tvPositionTop'", TextView.class);
    target.layoutPositionTop = Utils.findRequiredViewAsType(source, R.id.layoutPositionTop, "field 'layoutPositionTop'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tvView, "field 'tvView'", TextView.class);
    target.tvNumberSubscribe = Utils.findRequiredViewAsType(source, R.id.tvNumberSubscribe, "field 'tvNumberSubscribe'", TextView.class);
    // viewPaddingHead is fetched as a plain View, so a view of any type with this id is accepted.
    target.viewPaddingHead = Utils.findRequiredView(source, R.id.viewPaddingHead, "field 'viewPaddingHead'");
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ComicRankingHomeViewHolder.ComicRankingHomeItemHolder target = this.target;
    // A second unbind call fails here instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the holder's fields.
    this.target = null;

    target.ivThumb = null;
    target.tvNumberChap = null;
    target.cardThumb = null;
    target.tvPositionTop = null;
    target.layoutPositionTop = null;
    target.tvName = null;
    target.tvView = null;
    target.tvNumberSubscribe = null;
    target.viewPaddingHead = null;
    target.layoutItem = null;
  }
}
