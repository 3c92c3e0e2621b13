/*
 * Wires the views of one comic-group row into the fields of a
 * ComicGroupViewHolder.ComicGroupItemViewHolder, and later releases them. The constructor looks up
 * each view by id in the inflated row and stores it on the target. The unbind method hands the
 * views back by nulling those fields, and it is meant to run once.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class ComicGroupViewHolder$ComicGroupItemViewHolder_ViewBinding implements Unbinder {
  private ComicGroupViewHolder.ComicGroupItemViewHolder target;

  /**
   * Each lookup throws an exception naming the field when the id is absent from source. The typed
   * lookups also throw when the view is not of the given class.
   */
  public ComicGroupViewHolder$ComicGroupItemViewHolder_ViewBinding(
      ComicGroupViewHolder.ComicGroupItemViewHolder target, View source) {
    this.target = target;

    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.tvNameGroup = Utils.findRequiredViewAsType(source, R.id.tv_name_group, "field 'tvNameGroup'", TextView.class);
    target.tvRetail = Utils.findRequiredViewAsType(source, R.id.tv_retail, "field 'tvRetail'", TextView.class);
    target.tvSubscriber = Utils.findRequiredViewAsType(source, R.id.tv_subscriber, "field 'tvSubscriber'", TextView.class);
    target.rvListContent = Utils.findRequiredViewAsType(source, R.id.rv_list_content, "field 'rvListContent'", RecyclerView.class);
    target.btnViewMore = Utils.findRequiredViewAsType(source, R.id.btn_view_more, "field 'btnViewMore'", TextView.class);
  }

  @Override
  public void unbind() {
    ComicGroupViewHolder.ComicGroupItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSpace = null;
    target.tvNameGroup = null;
    target.tvRetail = null;
    target.tvSubscriber = null;
    target.rvListContent = null;
    target.btnViewMore = null;
  }
}
