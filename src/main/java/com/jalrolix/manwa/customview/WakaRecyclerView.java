package com.jalrolix.manwa.customview;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalrolix.manwa.R;

import widget.OnMoreListener;

/**
 * A paged list: a RecyclerView (a vertical list unless the caller sets another LayoutManager) with
 * an empty view (its text view is R.id.tv_empty_title), a progress view for the first load and a
 * small one for the next page. When the user scrolls the end of the list within
 * ITEM_LEFT_TO_LOAD_MORE items, the OnMoreListener is asked once for more until the adapter's data
 * changes or setLoadingMore(false) (or hideMoreProgress) says the page has arrived.
 */
public class WakaRecyclerView extends FrameLayout {
    private static final int ITEM_LEFT_TO_LOAD_MORE = 3;

    private final RecyclerView recyclerView;
    private final View emptyView;
    private final ProgressBar progressView;
    private final ProgressBar moreProgressView;
    private OnMoreListener onMoreListener;
    private boolean loadingMore;
    private boolean loadMoreEnabled = true;
    /** Rows added or changed: the asked page has arrived. */
    private final RecyclerView.AdapterDataObserver pageArrived = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            setLoadingMore(false);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            setLoadingMore(false);
        }
    };

    public WakaRecyclerView(Context context) {
        this(context, null);
    }

    public WakaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setId(View.generateViewId());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout empty = new FrameLayout(context);
        TextView emptyTitle = new TextView(context);
        emptyTitle.setId(R.id.tv_empty_title);
        emptyTitle.setGravity(Gravity.CENTER);
        empty.addView(emptyTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        empty.setVisibility(GONE);
        emptyView = empty;
        addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        moreProgressView = new ProgressBar(context);
        moreProgressView.setVisibility(GONE);
        addView(moreProgressView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // A layout pass reports (0, 0): only a scroll asks for the next page.
                if (dx != 0 || dy != 0) askForMore();
            }
        });
    }

    private void askForMore() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (onMoreListener == null || lm == null || adapter == null || loadingMore || !loadMoreEnabled) return;
        int lastVisible = lastVisiblePosition(lm);
        int total = adapter.getItemCount();
        if (total > 0 && total - lastVisible <= ITEM_LEFT_TO_LOAD_MORE) {
            loadingMore = true;
            moreProgressView.setVisibility(VISIBLE);
            onMoreListener.onLoadMore(total, ITEM_LEFT_TO_LOAD_MORE, lastVisible);
        }
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager.
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int max = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    /** A manager set again over the same rows (each page of a feed) takes over the scroll position. */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        RecyclerView.LayoutManager old = recyclerView.getLayoutManager();
        Parcelable position = old != null && layoutManager != null && old.getClass() == layoutManager.getClass()
                && recyclerView.getAdapter() != null ? old.onSaveInstanceState() : null;
        recyclerView.setLayoutManager(layoutManager);
        if (position != null) layoutManager.onRestoreInstanceState(position);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (recyclerView.getAdapter() != null) recyclerView.getAdapter().unregisterAdapterDataObserver(pageArrived);
        recyclerView.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(pageArrived);
        progressView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setOnMoreListener(OnMoreListener listener) {
        onMoreListener = listener;
    }

    /** Called with false once the asked page has arrived (or failed), so the next can be asked. */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        if (!loadingMore) moreProgressView.setVisibility(GONE);
    }

    public void showMoreProgress(boolean visible) {
        moreProgressView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMoreProgressVisible(boolean visible) {
        showMoreProgress(visible);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void hideMoreProgress() {
        setLoadingMore(false);
    }

    /** The callers' "last page" call: no more pages are asked for. */
    public void hideLoadMore() {
        setNoMoreData();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) moreProgressView.setVisibility(GONE);
    }

    /** The last page has arrived: no more pages are asked for. */
    public void setNoMoreData() {
        setLoadMoreEnabled(false);
    }

    public void disableLoadMore() {
        setLoadMoreEnabled(false);
    }

    /** setNoMoreData under the names app.ui.SearchResultFragment and ScheduleDetailFragment use. */
    public void setNoMore() {
        setNoMoreData();
    }

    public void finishLoadMore() {
        setNoMoreData();
    }

    public void setEmptyState(boolean visible) {
        setEmptyVisible(visible);
    }

    public void setRefreshing(boolean refreshing) {
        progressView.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return progressView.getVisibility() == VISIBLE;
    }

    public void setProgressVisible(boolean visible) {
        setRefreshing(visible);
    }

    public void setRecyclerVisible(boolean visible) {
        recyclerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isContentVisible() {
        return recyclerView.getVisibility() == VISIBLE;
    }

    public void setContentVisible(boolean visible) {
        setRecyclerVisible(visible);
    }

    public void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEmpty(boolean visible) {
        setEmptyVisible(visible);
    }

    public void showEmptyView(boolean visible) {
        setEmptyVisible(visible);
    }

    /** The placeholder shown while the list has nothing to show: the empty view. */
    public boolean isLoadingVisible() {
        return emptyView.getVisibility() == VISIBLE;
    }

    public void setLoadingVisible(boolean visible) {
        setEmptyVisible(visible);
    }

    public boolean isErrorVisible() {
        return emptyView.getVisibility() == VISIBLE;
    }

    public void setErrorVisible(boolean visible) {
        setEmptyVisible(visible);
    }

    // The names other screens use for the calls above.

    public void finishLoading() {
        setLoadingMore(false);
    }

    public void setLoadMore(boolean loadingMore) {
        setLoadingMore(loadingMore);
    }

    public boolean getLoadingEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadingEnabled(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void setHasMore(boolean hasMore) {
        setLoadMoreEnabled(hasMore);
    }

    public void setEmptyEnabled(boolean visible) {
        setEmptyVisible(visible);
    }

    public void setShowEmpty(boolean visible) {
        setEmptyVisible(visible);
    }
}
