/*
 * One entry row of the history list. Binding copies the time, description, price and payment
 * channel from the History item into four text views. If the data or the holder is missing, the
 * row is left as it was; on a recycled row, that means the previous entry's text stays visible.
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

public class HistoryViewHolder extends BaseViewHolder<History> {

    private HistoryItemViewHolder itemHolder;

    public HistoryViewHolder(History data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.native_content_history;
    }

    @Override
    public SimpleViewHolder createItemHolder(View itemView) {
        return new HistoryItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        // The cast assumes the holder came from createItemHolder; a null holder passes the cast
        // and is caught by the check below.
        itemHolder = (HistoryItemViewHolder) holder;
        if (itemHolder == null || data == null) {
            return;
        }
        // Values are set exactly as the model returns them, with no formatting. The price goes
        // into the amount view and the payment channel into the method view.
        itemHolder.tvTimeDate.setText(data.getTime());
        itemHolder.tvDesc.setText(data.getDescription());
        itemHolder.tvAmount.setText(data.getPrice());
        itemHolder.tvMethod.setText(data.getPaymentChannel());
    }

    public class HistoryItemViewHolder extends BaseItemHolder {
        @BindView(R.id.tvTime)
        TextView tvTimeDate;
        @BindView(R.id.tvMoney)
        TextView tvAmount;
        @BindView(R.id.tvContent)
        TextView tvDesc;
        @BindView(R.id.tvMethod)
        TextView tvMethod;

        public HistoryItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
