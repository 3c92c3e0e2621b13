/*
 * Binds a schedule date row's date text and spacer view to holder fields by their ids. A missing
 * view fails with an exception naming the field. unbind clears both fields and may run only once.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class DateScheduleViewHolder$DateScheduleItemHolder_ViewBinding implements Unbinder {
  private DateScheduleViewHolder.DateScheduleItemHolder target;

  public DateScheduleViewHolder$DateScheduleItemHolder_ViewBinding(
      DateScheduleViewHolder.DateScheduleItemHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The spacer is bound as a plain View, so only the id lookup is checked, with no type check.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
  }

  @Override
  public void unbind() {
    DateScheduleViewHolder.DateScheduleItemHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.viewSpace = null;
  }
}
