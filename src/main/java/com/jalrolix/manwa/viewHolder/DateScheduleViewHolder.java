/*
 * Fills one date chip of a schedule list with its day-month text. The text color and background
 * depend on two flags: whether the chip is on the schedule detail screen and whether it is
 * selected. A spacer view is shown only before the first chip.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.DateSchedule;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

public class DateScheduleViewHolder extends BaseViewHolder<DateSchedule> {
    private DateScheduleItemHolder itemHolder;

    public DateScheduleViewHolder(DateSchedule data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_date_schedule;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new DateScheduleItemHolder(view);
    }

    @Override
    public void bindView(SimpleViewHolder holder, final int position) {
        itemHolder = (DateScheduleItemHolder) holder;
        if (data != null && itemHolder != null) {
            itemHolder.tvDate.setText(data.getDayMonth());
            // Detail and selected gives white text on background_date_schedule_white. Detail and
            // not selected gives the unselected-tab color with no background. Non-detail and
            // selected gives the selected-date color on background_date_schedule. Non-detail and
            // not selected gives white text with no background.
            if(data.isScheduleDetail()){
                if (data.isSelected()){
                    itemHolder.tvDate.setTextColor(itemHolder.getContext().getResources().getColor(R.color.white));
                    itemHolder.tvDate.setBackgroundResource(R.drawable.background_date_schedule_white);
                } else {
                    itemHolder.tvDate.setTextColor(itemHolder.getContext().getResources().getColor(R.color.color_text_unselec_tab));
                    // Resource 0 removes the background, so a recycled chip loses a previously
                    // selected background.
                    itemHolder.tvDate.setBackgroundResource(0);
                }
            } else {
                if (data.isSelected()){
                    itemHolder.tvDate.setTextColor(itemHolder.getContext().getResources().getColor(R.color.color_selected_date));
                    itemHolder.tvDate.setBackgroundResource(R.drawable.background_date_schedule);
                } else {
                    itemHolder.tvDate.setTextColor(itemHolder.getContext().getResources().getColor(R.color.white));
                    itemHolder.tvDate.setBackgroundResource(0);
                }
            }
            // Only the chip at adapter position 0 shows the leading spacer. Every other position
            // hides it, including recycled holders that showed it before.
            itemHolder.viewSpace.setVisibility(position==0?View.VISIBLE:View.GONE);
        }

    }

    public class DateScheduleItemHolder extends BaseItemHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.view_space)
        View viewSpace;

        public DateScheduleItemHolder(View itemView) {
            super(itemView);
        }
    }
}
