/*
 * Connects the four views of a schedule group row to the fields of ComicScheduleItemHolder. The
 * constructor looks up each view by id in the source view and casts it to the field's type, and
 * unbind drops all four references. A binding can be unbound once; a second call throws.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class GroupScheduleViewHolder$ComicScheduleItemHolder_ViewBinding implements Unbinder {
  private GroupScheduleViewHolder.ComicScheduleItemHolder target;

  public GroupScheduleViewHolder$ComicScheduleItemHolder_ViewBinding(
      GroupScheduleViewHolder.ComicScheduleItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view found has a different type.
    target.rvListDate = Utils.findRequiredViewAsType(source, R.id.rv_listDate, "field 'rvListDate'", RecyclerView.class);
    target.rvListComic = Utils.findRequiredViewAsType(source, R.id.rv_listComic, "field 'rvListComic'", RecyclerView.class);
    target.layoutSchedule = Utils.findRequiredViewAsType(source, R.id.layout_schedule, "field 'layoutSchedule'", LinearLayout.class);
    target.tvViewAll = Utils.findRequiredViewAsType(source, R.id.tv_view_all, "field 'tvViewAll'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupScheduleViewHolder.ComicScheduleItemHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind finds it null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListDate = null;
    target.rvListComic = null;
    target.layoutSchedule = null;
    target.tvViewAll = null;
  }
}
