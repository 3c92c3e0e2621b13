/*
 * DateSchedule is one date entry in a schedule list. It holds a string id, a day-and-month label
 * and two UI flags, isScheduleDetail and isSelected, that the bound holder can read. It has no
 * JSON mappings.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

import com.jalrolix.manwa.viewHolder.DateScheduleViewHolder;

public class DateSchedule implements ViewBinderProvider  {

    private String id;
    private String dayMonth;
    private boolean isScheduleDetail;
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isScheduleDetail() {
        return isScheduleDetail;
    }

    public void setScheduleDetail(boolean scheduleDetail) {
        isScheduleDetail = scheduleDetail;
    }


    public String getDayMonth() {
        return dayMonth;
    }

    public void setDayMonth(String dayMonth) {
        this.dayMonth = dayMonth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public ViewBinder getViewBinder() {
        return new DateScheduleViewHolder(this);
    }
}
