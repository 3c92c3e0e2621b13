/*
 * Header row of the history list, using the native_header_history layout with date, amount and
 * description text views. Binding only stores the item holder and writes no text, so the views
 * keep what the layout itself sets.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.History;

import recycler.holder.BaseItemHolder;
import recycler.holder.BaseViewHolder;

import recycler.binder.SimpleViewHolder;

public class HistoryHeaderViewHolder extends BaseViewHolder<History> {

    /**
     * Set on each bind; no method here reads it.
     */
    private HistoryItemViewHolder itemHolder;

    public HistoryHeaderViewHolder(History data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.native_header_history;
    }

    @Override
    public SimpleViewHolder createItemHolder(View itemView) {
        return new HistoryItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        // The cast assumes the adapter passes the holder that createItemHolder built for this
        // layout.
        itemHolder = (HistoryItemViewHolder) holder;
    }

    /**
     * Its three text views are filled by the matching binding class from the header layout ids.
     */
    public class HistoryItemViewHolder extends BaseItemHolder {
        @BindView(R.id.header_recharge_date)
        TextView tvTimeDate;
        @BindView(R.id.header_recharge_amount)
        TextView tvAmount;
        @BindView(R.id.header_recharge_description)
        TextView tvDesc;

        public HistoryItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
