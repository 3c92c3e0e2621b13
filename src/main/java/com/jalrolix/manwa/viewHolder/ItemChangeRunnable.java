/*
 * Runs once, 200 ms after a date tap, to redraw both the newly tapped date and the one selected
 * before it. It reaches the adapter and the previous index through the DateSelectListener.
 */
package com.jalrolix.manwa.viewHolder;

class ItemChangeRunnable implements Runnable {
    final DateSelectListener listener;
    final int position;

    ItemChangeRunnable(final DateSelectListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    // Refreshes the newly selected date and the previously selected one
    @Override
    public void run() {
        listener.adapter.notifyItemChanged(position);
        listener.adapter.notifyItemChanged(((GroupScheduleViewHolder) listener.holder).getSelectedIndex());
    }
}
