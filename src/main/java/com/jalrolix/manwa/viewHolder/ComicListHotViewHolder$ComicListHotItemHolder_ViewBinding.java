/*
 * Binds the six view fields of the hot-list item holder to views in the inflated row by resource
 * id, and releases them later. The constructor fills every field at once, and unbind clears them.
 * Once cleared, the binding cannot be cleared again.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.jalrolix.manwa.R;

public class ComicListHotViewHolder$ComicListHotItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. Unbind sets it to null, and that null marks the
   * binding as cleared.
   */
  private ComicListHotViewHolder.ComicListHotItemHolder holder;

  public ComicListHotViewHolder$ComicListHotItemHolder_ViewBinding(
      ComicListHotViewHolder.ComicListHotItemHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    // The quoted field name is used to describe the failure.
    holder.tvNameGroup = Utils.findRequiredViewAsType(source, R.id.tv_name_group, "field 'tvNameGroup'", TextView.class);
    holder.tvViewAll = Utils.findRequiredViewAsType(source, R.id.tv_view_all, "field 'tvViewAll'", TextView.class);
    holder.pagerComic = Utils.findRequiredViewAsType(source, R.id.pager_comic, "field 'pagerComic'", HorizontalInfiniteCycleViewPager.class);
    holder.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    holder.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    holder.ivInfoComic = Utils.findRequiredViewAsType(source, R.id.iv_info_comic, "field 'ivInfoComic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComicListHotViewHolder.ComicListHotItemHolder holder = this.holder;
    // A second call finds holder already null and throws, so each binding is released exactly
    // once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling the fields lets the row's views be released while the holder object stays alive.
    holder.tvNameGroup = null;
    holder.tvViewAll = null;
    holder.pagerComic = null;
    holder.tvDescription = null;
    holder.tvView = null;
    holder.ivInfoComic = null;
  }
}
