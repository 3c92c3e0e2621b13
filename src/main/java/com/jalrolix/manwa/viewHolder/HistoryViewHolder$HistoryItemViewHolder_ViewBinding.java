/*
 * Connects the four text views of a history entry (time, amount, description, payment method) to
 * the fields of HistoryItemViewHolder. The constructor looks up each view by id and casts it, and
 * unbind clears all four. A second unbind throws.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class HistoryViewHolder$HistoryItemViewHolder_ViewBinding implements Unbinder {
  private HistoryViewHolder.HistoryItemViewHolder target;

  public HistoryViewHolder$HistoryItemViewHolder_ViewBinding(
      HistoryViewHolder.HistoryItemViewHolder target, View source) {
    this.target = target;

    // The ids differ from the field names: tvTime fills tvTimeDate, tvMoney fills tvAmount and
    // tvContent fills tvDesc. A missing id raises an error naming the field.
    target.tvTimeDate = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTimeDate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvAmount'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvDesc'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tvMethod, "field 'tvMethod'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryViewHolder.HistoryItemViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeDate = null;
    target.tvAmount = null;
    target.tvDesc = null;
    target.tvMethod = null;
  }
}
