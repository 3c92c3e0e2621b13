/*
 * BaseAdapter for a list that pages items in from url as the user scrolls. getView calls
 * loadNextPage when nothing is loaded and no load has started, or when the last loaded item is
 * drawn while hasMore is set. Each request carries an offset equal to the current item count and a
 * page-size limit, unless the extra params already hold those keys. Results are appended to items
 * and the adapter is notified, and a short page clears hasMore. While more pages may come and
 * silent is off, a loading row follows the items; LoadingTag marks its view so it is never
 * recycled into an item row.
 */
package vn.com.mimenix.projectbase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import api3.ApiResponse;
import app.request.ApiRequestBuilder;
import app.request.ListResultCallback;
import app.request.TaggedRequestHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import vn.com.mimenix.projectbase.ActivitiBase;

import app.base.LayoutRes;

/**
 * Base implementation of EndlessAdapter.
 */

public abstract class EndlessListViewAdapter<T> extends BaseAdapter {
    /**
     * * Base layout inflater
     */
    protected LayoutInflater inflater;
    /**
     * List of loaded {@link T} items
     */
    protected ArrayList<T> items;
    /**
     * Copied into a new map for every page, so it must be non-null by the time a page loads.
     */
    protected LinkedHashMap<String, String> extraParams;
    /**
     * Application context
     */
    protected Context context;
    protected String url;
    /**
     * Sent to the request builder as its contentType.
     */
    protected String requestTag;
    /**
     * Number of items requested per page
     */
    protected int pageSize;
    /**
     * Cleared on an error or a short page; this class never sets it true, so subclasses must do so
     * to allow further pages.
     */
    protected boolean hasMore;
    /**
     * When set, the loading row is hidden, no extra row is counted and request start is reported
     * to the activity.
     */
    protected boolean silent;
    private Class<T> itemClass;
    private TaggedRequestHolder sessionCallback;
    /**
     * Set on the first getView call; until then getCount reports a single loading row.
     */
    private boolean initialLoadStarted;
    /**
     * Set while a page request is in flight so overlapping getView calls do not start a second
     * one.
     */
    private boolean loading;

    /**
     * Load next page
     */
    private void loadNextPage() {
        if (loading == false && !TextUtils.isEmpty(url)) {
            final long startTime = System.currentTimeMillis();

            ListResultCallback<T> requestCallback = new ListResultCallback<T>() {

                @Override
                public void showError(String error) {
                    loading = false;
                    hasMore = false;

                    updateLoadingState(false, startTime);
                }

                // The request builder calls this as it queues the request.
                @Override
                public void hideProgress() {
                    // Marks the load in flight once the builder has queued the request.
                    loading = true;
                    updateLoadingState(true, startTime);
                }

                /**
                 * Deliver result
                 */
                @Override
                public void deliverResult(boolean result, String error, ArrayList<T> resultItem,
                                          ApiResponse apiResponse) {

                    // The finish is reported before the items are appended.
                    updateLoadingState(false, startTime);
                    if (result && resultItem != null && resultItem.size() > 0) {
                        if (items == null) {
                            items = new ArrayList<T>();
                        }
                        items.addAll(resultItem);
                        notifyDataSetChanged();
                    }

                    // Paging stops when a page returns fewer than pageSize items, for example
                    // 12 items with pageSize 20.
                    if (items == null || resultItem == null || resultItem.size() < pageSize) {
                        hasMore = false;
                    }

                    loading = false;
                }

            };

            ApiRequestBuilder builder = new ApiRequestBuilder<T>(url, itemClass, context,
                    sessionCallback);
            // Copying keeps offset and limit out of the subclass's map; values already there take
            // precedence over the computed ones.
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>(getExtraParams());
            if (params.containsKey(getOffsetKey()) == false) {
                // The offset is the loaded count; for example after 40 items with page size 20 the
                // next request sends offset 40 and limit 20.
                params.put(getOffsetKey(), String.valueOf(getOffset()));
            }

            if (params.containsKey(getLimitKey()) == false) {
                params.put(getLimitKey(), String.valueOf(getPageSize()));
            }

            builder.params = params;
            builder.callback = requestCallback;
            builder.contentType = requestTag;
            builder.execute();
        }
    }

    /**
     * Update loading state
     *
     * @param started
     * @param tag
     */
    private void updateLoadingState(boolean started, long tag) {
        // A start is reported only in silent mode, but a finish is reported either way; the
        // request start time serves as the tag pairing the two.
        if (silent && started && context instanceof ActivitiBase) {
            ((ActivitiBase) context).onRequestStarted(tag);
        } else if (!started && context instanceof ActivitiBase) {
            ((ActivitiBase) context).onRequestFinished(tag);
        }
    }

    /**
     * Override to customize sub list ".../limit"
     *
     * @return
     */
    protected String getLimitKey() {
        return "limit";
    }

    /**
     * Override to customize sub list ".../limit"
     *
     * @return
     */
    protected int getPageSize() {
        return this.pageSize;
    }

    /**
     * Override to customize sub list ".../offset"
     *
     * @return
     */
    protected String getOffsetKey() {
        return "offset";
    }

    /**
     * Override to customize sub list ".../offset"
     *
     * @return
     */
    protected int getOffset() {
        return getItemCount();
    }

    /**
     * {@inheritDoc} </br>
     * Note : Count of Items = | has {@link T} item + number of {@link LoadingTag} item |
     */
    @Override
    public int getCount() {
        // + 1 for loading progress
        if (getItemCount() == 0 && initialLoadStarted == false) {
            // One row before the first load makes the list call getView, which starts the first
            // page.
            return 1;
        }

        if (hasMore == true && silent == false) {
            // For example 20 items with more to come gives 21 rows, the last being the loading
            // row.
            return getItemCount() + 1;
        }

        return getItemCount();
    }

    @Override
    public Object getItem(int position) {
        if (position < getItemCount()) {
            return this.items.get(position);
        }

        // Positions past the loaded items, such as the loading row, have no item.
        return null;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * {@inheritDoc} </br>
     * Note : if 0 => not available data
     * 1 => has data already
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getItemCount()) {
            return 1;
        }

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (this.inflater == null) {
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // Position itemCount-1 is the last real item; with 20 items, drawing position 19 requests
        // the page at offset 20, and repeats are dropped by the loading flag.
        if ((getItemCount() == 0 && initialLoadStarted == false) ||
                (position == getItemCount() - 1 && this.hasMore)) {
            initialLoadStarted = true;
            loadNextPage();
        }

        // The loading row is inflated fresh each time and hidden in silent mode.
        if (getItemViewType(position) == 0) {
            View itemView = this.inflater.inflate(LayoutRes.loadingItem, parent, false);
            itemView.setTag(new LoadingTag());
            if (silent) {
                itemView.setVisibility(View.GONE);
            }
            return itemView;
        }

        Object tag = null;
        if (convertView != null) {
            tag = convertView.getTag();
            if (tag != null && tag instanceof LoadingTag) {
                // A recycled loading view is dropped so createView gets null instead of the wrong
                // layout.
                convertView = null;
            }
        }

        return createView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Two view types while a loading row can still appear, one once paging has ended.
        if (hasMore || !initialLoadStarted) {
            return 2;
        }

        return 1;
    }

    protected LinkedHashMap<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * Get Data Item size (not count with {@link LoadingTag})
     */
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    protected abstract View createView(int position, View convertView, ViewGroup parent);

    /**
     * Marker stored as the tag of loading-row views.
     */
    static class LoadingTag {

    }

}
