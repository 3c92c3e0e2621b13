/*
 * Handles a tap on a date in the schedule's date row. A tap on an unselected date does four
 * things: it asks the holder for that date's comics, clears the old selection while storing its
 * index in the holder, flags the tapped date, and after 200 ms has ItemChangeRunnable redraw both
 * date rows. A tap on the date that is already selected does nothing.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.Handler;
import android.view.View;

import com.jalrolix.manwa.model.DateSchedule;

import adapter.ComicListAdapter;

import java.util.List;

import listener.ItemClickListener;

class DateSelectListener implements ItemClickListener {
    final GroupScheduleViewHolder holder;
    /**
     * Raw list of DateSchedule items, the same list bindDateList gave the adapter; selection flags
     * are changed on these items in place.
     */
    final List dates;
    final ComicListAdapter adapter;

    DateSelectListener(GroupScheduleViewHolder holder, List dates, ComicListAdapter adapter) {
        this.holder = holder;
        this.dates = dates;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The field is already a GroupScheduleViewHolder, so this cast always succeeds.
        GroupScheduleViewHolder viewHolder = (GroupScheduleViewHolder) holder;
        DateSchedule selectedDate = (DateSchedule) dates.get(position);
        if (!selectedDate.isSelected()) {
            viewHolder.requestComicsForDate(selectedDate.getId());
        } else return;
        // Stores the index of the date that was flagged before this tap so ItemChangeRunnable can
        // redraw it; if several were flagged, the last one found wins.
        for (int i = 0; i < dates.size(); i++) {
            if (((DateSchedule) dates.get(i)).isSelected()) {
                viewHolder.setSelectedIndex(i);
                ((DateSchedule) dates.get(i)).setSelected(false);
            }
        }
        selectedDate.setSelected(true);
        new Handler().postDelayed(new ItemChangeRunnable(this, position), 200);
    }
}
