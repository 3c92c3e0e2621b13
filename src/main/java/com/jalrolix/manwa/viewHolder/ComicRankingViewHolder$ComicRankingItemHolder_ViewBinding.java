/*
 * Resolves the ranking row's views by resource id from an inflated layout, assigns them to the
 * item holder's fields, and releases them on unbind. Every lookup happens in the constructor, so a
 * layout missing any id, the info icon included, fails as soon as the holder is created. The
 * holder is kept in target so that unbind can clear the same fields later, and unbind works only
 * once.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

public class ComicRankingViewHolder$ComicRankingItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards shows that the binding was released.
   */
  private ComicRankingViewHolder.ComicRankingItemHolder target;

  public ComicRankingViewHolder$ComicRankingItemHolder_ViewBinding(ComicRankingViewHolder.ComicRankingItemHolder target, View source) {
    this.target = target;

    // viewPaddingHead is looked up without a type check, so any View with this id will do.
    target.viewPaddingHead = Utils.findRequiredView(source, R.id.viewPaddingHead, "field 'viewPaddingHead'");
    // findRequiredViewAsType searches source for the id and casts the result; the quoted field
    // name appears only in the error raised when the view is missing or of the wrong type.
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", FAImageView.class);
    target.tvNumberChap = Utils.findRequiredViewAsType(source, R.id.tvNumberChap, "field 'tvNumberChap'", TextView.class);
    target.cardThumb = Utils.findRequiredViewAsType(source, R.id.cardThumb, "field 'cardThumb'", CardView.class);
    target.tvPositionTop = Utils.findRequiredViewAsType(source, R.id.tvPositionTop, "field 'tvPositionTop'", TextView.class);
    target.layoutPositionTop = Utils.findRequiredViewAsType(source, R.id.layoutPositionTop, "field 'layoutPositionTop'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tvView, "field 'tvView'", TextView.class);
    target.tvNumberSubscribe = Utils.findRequiredViewAsType(source, R.id.tvNumberSubscribe, "field 'tvNumberSubscribe'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", ImageView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ComicRankingViewHolder.ComicRankingItemHolder target = this.target;
    // Calling unbind twice throws here rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped first, so the binding no longer reaches the holder even before its fields
    // are cleared.
    this.target = null;

    target.viewPaddingHead = null;
    target.ivThumb = null;
    target.tvNumberChap = null;
    target.cardThumb = null;
    target.tvPositionTop = null;
    target.layoutPositionTop = null;
    target.tvName = null;
    target.tvView = null;
    target.tvNumberSubscribe = null;
    target.ivInfo = null;
    target.layoutItem = null;
  }
}
