/*
 * Connects the date, amount and description text views of the history header layout to the fields
 * of HistoryItemViewHolder. The constructor looks up each view by id and casts it, and unbind
 * clears the three fields. A second unbind throws.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class HistoryHeaderViewHolder$HistoryItemViewHolder_ViewBinding implements Unbinder {
  private HistoryHeaderViewHolder.HistoryItemViewHolder target;

  public HistoryHeaderViewHolder$HistoryItemViewHolder_ViewBinding(
      HistoryHeaderViewHolder.HistoryItemViewHolder target, View source) {
    this.target = target;

    // The layout ids (header_recharge_date, _amount, _description) differ from the field names. A
    // missing id or a view of the wrong type raises an error that names the field.
    target.tvTimeDate = Utils.findRequiredViewAsType(source, R.id.header_recharge_date, "field 'tvTimeDate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.header_recharge_amount, "field 'tvAmount'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.header_recharge_description, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryHeaderViewHolder.HistoryItemViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeDate = null;
    target.tvAmount = null;
    target.tvDesc = null;
  }
}
