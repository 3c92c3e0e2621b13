/*
 * A scroll listener that asks its subclass for the next page once the last visible item comes
 * within a threshold of the list's end. It remembers the item count after the last load and only
 * requests again after that count grows. A shrinking count resets the page counter. The layout
 * manager is fixed at construction and also sets the threshold.
 */
package app.list

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

@Suppress("UNUSED")
abstract class EndlessScrollListener(private val layoutManager: RecyclerView.LayoutManager) : RecyclerView.OnScrollListener() {

    private var startPage = 0
    private var currentPage: Int = startPage
    private var visibleThreshold: Int = 5
    private var previousTotal: Int = 0
    private var loading: Boolean = true


    /**
     * On grid managers the base threshold of 5 is multiplied by the span count. Other managers keep 5.
     */
    init {
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                visibleThreshold *= layoutManager.spanCount
            }
            is GridLayoutManager -> {
                visibleThreshold *= layoutManager.spanCount
            }
        }
    }

    /**
     * Returns the largest entry, or 0 for an empty array. Staggered grids report one last-visible
     * position per span.
     */
    private fun findMaxValue(values: IntArray): Int {
        var max = 0
        for (i in values.indices) {
            max = if (i == 0) {
                values[i]
            } else {
                if (values[i] > max) {
                    values[i]
                } else {
                    max
                }
            }
        }
        return max
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.getItemCount()
        val lastVisibleItemPosition: Int = when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                val lastVisibleItemPositions: IntArray =
                    layoutManager.findLastVisibleItemPositions(null)!!
                findMaxValue(lastVisibleItemPositions)
            }
            is GridLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
            }
            else -> 0
        }
        // A smaller count means the data was replaced, so paging restarts at startPage. If the
        // list is now empty, the listener waits for the first items.
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startPage
            this.previousTotal = totalItemCount
            if (totalItemCount == 0) {
                this.loading = true
            }
        }
        // The count grew, so the pending load has finished and its size becomes the new baseline.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        // Example: with a threshold of 5 and 20 items, a last visible position of 16 gives 21 >
        // 20. Page 1 is requested, and loading blocks repeats until the count grows.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
            loading = true
        }
    }

    abstract fun onLoadMore(currentPage: Int, totalItemCount: Int, recyclerView: RecyclerView)
}
