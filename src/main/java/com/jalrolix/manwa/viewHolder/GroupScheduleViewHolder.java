/*
 * Shows one schedule group in a list: a horizontal row of dates and, below it, a horizontal row of
 * the comics published on the chosen date. Binding starts a request for the dates. When they
 * arrive, bindDateList fills the date row, requests comics for the first date, marks that date
 * selected and installs a DateSelectListener. Each comics request ends in bindComicList, which
 * replaces the comic row's adapter. The holder shares the last bound item holder and the
 * previously selected date index with the listener and ItemChangeRunnable.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api2.ApiClient;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.Comic;
import com.jalrolix.manwa.model.ComicGroup;
import com.jalrolix.manwa.model.DateSchedule;
import com.vn.fa.base.model.VegaObject;

import app.util.NavigationHelper;

import adapter.ComicListAdapter;

import net.rentarex.BaseRequest;

import recycler.holder.BaseItemHolder;
import recycler.holder.BaseViewHolder;

import recycler.binder.ItemAdapter;
import recycler.binder.SimpleViewHolder;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;

import schedule.ScheduleFragment;

public class GroupScheduleViewHolder extends BaseViewHolder<ComicGroup> {
    /**
     * Item holder from the latest bind; the asynchronous callbacks write into its views, so their
     * results land in whichever row this item was last bound to.
     */
    private ComicScheduleItemHolder scheduleItemHolder;
    /**
     * Index of the date that was selected before the latest tap. DateSelectListener sets it and
     * ItemChangeRunnable reads it to redraw that date; it starts at 0.
     */
    private int selectedIndex;

    public GroupScheduleViewHolder(ComicGroup data) {
        super(data);
    }

    int getSelectedIndex() {
        return selectedIndex;
    }

    void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_group_schedule;
    }

    @Override
    public SimpleViewHolder createItemHolder(View itemView) {
        return new ComicScheduleItemHolder(itemView);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, final int position) {
        scheduleItemHolder = (ComicScheduleItemHolder) holder;
        // An item without data starts no request and leaves the row's views as they were.
        if (data == null || scheduleItemHolder == null) {
            return;
        }

        fetchDates();

        scheduleItemHolder.tvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "view all" text opens the full schedule screen as a new fragment.
                NavigationHelper.addFragment(scheduleItemHolder.getContext(), new ScheduleFragment(), null);
            }
        });
        scheduleItemHolder.rvListComic.setHasFixedSize(true);
    }

    /**
     * Fetches the first page of up to 20 comics for the given date id, sending the parameters as
     * request headers in insertion order. On success each comic is tagged as a schedule comic and
     * then shown. An error is only logged, and the comics already shown stay in place.
     */
    void requestComicsForDate(String id) {
        AbstractMap<String, String> header = new LinkedHashMap<>();
        header.put("id", id);
        header.put("page_no", "1");
        header.put("page_size", "20");
        // The anonymous TypeToken subclass keeps the full generic type VegaObject<List<Comic>>, so
        // the response can be parsed into it despite erasure.
        ApiClient.obtain().buildRequest(ApiClient.RequestType.GET_PUBLISHSCHEDULE).setHeaders(header).setResponseType(new TypeToken<VegaObject<List<Comic>>>() {

        }.getType()).appendCallback(new BaseRequest.Callback<VegaObject<List<Comic>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(VegaObject<List<Comic>> result) {
                // A null result or a null data list is ignored. An empty list still passes this
                // check and replaces the row with an empty adapter.
                if (result != null && result.getData() != null) {
                    List<Comic> list = result.getData();
                    for (Comic comic : list) {
                        comic.setTypeComic(Comic.TypeComic.TYPE_SCHEDULE);
                    }
                    bindComicList(result.getData());
                }
            }

            @Override
            public void onError(Throwable error) {
                if (error != null) {
                    Log.w("GroupScheduleViewHolder", "Comic list request failed", error);
                }
            }
        }).load();
    }

    /**
     * Loads the list of schedule dates. Only a reply with code 0 and a non-empty list is shown.
     * Any other reply, or an error, leaves the date row unchanged.
     */
    private void fetchDates() {
        ApiClient.obtain().buildRequest(ApiClient.RequestType.GET_DATESCHEDULE).
                setResponseType(new TypeToken<VegaObject<List<DateSchedule>>>() {

                }.getType()).appendCallback(new BaseRequest.Callback<VegaObject<List<DateSchedule>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(VegaObject<List<DateSchedule>> result) {
                if (result != null && result.getCode() == 0
                        && result.getData() != null && !result.getData().isEmpty()) {
                    bindDateList(result.getData());
                }
            }

            @Override
            public void onError(Throwable error) {
                if (error != null) {
                    Log.w("GroupScheduleViewHolder", "Date schedule request failed", error);
                }
            }
        }).load();
    }

    /**
     * Precondition: the list is non-empty. fetchDates checks this, and the first date is read here
     * without a check.
     */
    private void bindDateList(final List<DateSchedule> list) {
        scheduleItemHolder.rvListDate.setLayoutManager(
                new LinearLayoutManager(scheduleItemHolder.getContext(), LinearLayoutManager.HORIZONTAL, false));
        final ComicListAdapter adapter = new ComicListAdapter();
        // The date row reuses the comic adapter class; the raw cast hands it DateSchedule items.
        adapter.addItems((List) list, true);
        scheduleItemHolder.rvListDate.setAdapter(adapter);
        // The first date's comics load straight away, without waiting for a tap.
        requestComicsForDate(list.get(0).getId());
        // Marks the first date as selected once the list has been laid out
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once index 0 is flagged, DateSelectListener treats it as selected, so a tap on
                // the first date does nothing until another date has been chosen.
                list.get(0).setSelected(true);
                adapter.notifyItemChanged(0);
            }
        }, 100);
        // The listener gets this same list and adapter, so its flag changes and redraws act on the
        // dates being shown.
        adapter.setItemClickListener(new DateSelectListener(this, list, adapter));
    }

    /**
     * Each call builds a fresh layout manager and adapter, replacing the comics shown for the
     * previous date.
     */
    private void bindComicList(final List<Comic> list) {
        scheduleItemHolder.rvListComic.setLayoutManager(
                new LinearLayoutManager(scheduleItemHolder.getContext(), LinearLayoutManager.HORIZONTAL, false));
        ItemAdapter adapter = new ComicListAdapter();
        adapter.addItems((List) list, true);
        scheduleItemHolder.rvListComic.setAdapter(adapter);
    }

    public class ComicScheduleItemHolder extends BaseItemHolder {
        @BindView(R.id.rv_listDate)
        RecyclerView rvListDate;
        @BindView(R.id.rv_listComic)
        RecyclerView rvListComic;
        @BindView(R.id.layout_schedule)
        LinearLayout layoutSchedule;
        @BindView(R.id.tv_view_all)
        TextView tvViewAll;

        public ComicScheduleItemHolder(View itemView) {
            super(itemView);
        }
    }
}
