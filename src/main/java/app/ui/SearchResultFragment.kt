/*
 * Shows search results for a keyword and position taken from the arguments as a paged grid, asking
 * SearchPresenter for one page at a time and appending each result to the adapter. page starts at
 * 1 and rises after every result, so load-more asks for the next page. The header shows the result
 * count for tab 0. If setup ran offline, a refresh event reruns it.
 */
package app.ui

import adapter.ComicListAdapter
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import api2.ApiClient
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.Search
import com.jalrolix.manwa.`object`.NotifyEvent
import app.ui.binding.SearchFragmentBinding
import network.NetworkUtils
import presenters.SearchPresenter
import app.util.AppUtils3 as AppUtils
import views.SearchView
import widget.OnMoreListener as LoadMoreListener

class SearchResultFragment : BaseFragment(), SearchView, LoadMoreListener {
    private var searchPresenter: SearchPresenter? = null
    private var resultAdapter: ComicListAdapter? = null
    private var keyword: String? = null
    private var page = 1
    /**
     * True when setup ran without a network; a REFRESH_FRAGMENT event then reruns setup once and
     * clears it.
     */
    private var offline = false
    private var position = 0
    private val tabCounts = IntArray(6)
    private var selectedTab = 0
    private lateinit var binding: SearchFragmentBinding

    override fun provideBinding(): ViewBinding {
        return SearchFragmentBinding.inflate(layoutInflater)
    }

    override fun initBinding(bundle: Bundle?, binding: ViewBinding) {
        super.initBinding(bundle, binding)
        this.binding = binding as SearchFragmentBinding
        setupViews()
    }

    private fun setupViews() {
        if (arguments != null) {
            keyword = arguments!!.getString("bundle search key")
            position = arguments!!.getInt("Position")
        }
        offline = !NetworkUtils.isNetworkAvailable(this.context)
        selectedTab = 0
        searchPresenter = SearchPresenter()
        searchPresenter!!.attachView(this)
        resultAdapter = ComicListAdapter()
        binding.list.setOnMoreListener(this)
        binding.list.layoutManager = GridLayoutManager(
            activity,
            requireActivity().resources.getInteger(R.integer.size_item_grid)
        )
        binding.list.isVerticalScrollBarEnabled = false
        // page is not reset here, so a rerun after a refresh continues from the current page.
        searchPresenter?.search(position, keyword, page)
    }

    private fun updateResultCount(tabIndex: Int, count: Int) {
        tabCounts[tabIndex] = count
        if (selectedTab == tabIndex) {
            binding.notifyResultText.visibility = View.VISIBLE
            // The count is formatted by AppUtils.formatThousands, then come the search label, the
            // HTML-encoded keyword in red, and the closing quotation string.
            binding.notifyResultText.text = Html.fromHtml(
                AppUtils.formatThousands(count) + " " +
                        resources.getString(R.string.search) +
                        "<font color='#ee0033'>" + keyword?.let { TextUtils.htmlEncode(it) } + "</font>" +
                        resources.getString(
                            R.string.double_quotation
                        )
            )
        }
    }

    override fun onSearchResult(data: Search) {
        // page rises for every result, whether it is empty or not.
        page++
        val comics = data.list

        if (comics != null && comics.size > 0) {
            for (i in comics.indices) {
                comics[i].setTypeComic(Comic.TypeComic.COMIC_SEARCH)
            }
            resultAdapter!!.addItems(comics, true)
            // The adapter is set while it holds fewer than 21 items: a first page of 20 gives 20
            // and sets it, and a second page gives 40 and only appends.
            if (resultAdapter!!.count() < 21) {
                binding.list.adapter = resultAdapter
            }
            // A page with fewer than 20 items is taken as the last; for example, 13 items stops
            // load-more.
            if (comics.size < 20) {
                binding.list.setNoMore()
            }
        } else if (resultAdapter!!.count() > 0) {
            binding.list.setRefreshing(false)
            binding.list.setLoadingMore(false)
        } else {
            binding.list.setRefreshing(false)
            binding.list.setLoadingMore(false)
            binding.list.setEmptyState(true)
            val tvTitle = binding.list.emptyView.findViewById<View>(R.id.tv_empty_title) as TextView
            tvTitle.text = resources.getString(R.string.label_empty_book)
        }

        // Uses the server total when it is positive, else this page's size; for example, a total
        // of 0 with 7 items shows 7.
        updateResultCount(
            0,
            if (data.total > 0) data.total else (if (comics != null) comics.size else 0)
        )
    }

    override fun onLoadMore(pageSize: Int, total: Int, totalPages: Int) {
        if (pageSize > 0) {
            searchPresenter?.search(position, keyword, page)
        }
    }

    override fun onRequestError(error: ApiClient.RequestType) {
        // Only a failed search request clears refreshing and resets the count to 0.
        if (error == ApiClient.RequestType.GET_SEARCH) {
            binding.list.setRefreshing(false)
            this.parentFragment
            updateResultCount(0, 0)
        }
    }

    override fun onNetworkEvent(data: Any?) {
        super.onNetworkEvent(data)
        if (data is NotifyEvent) {
            // offline is cleared before the rerun, so later refresh events do not repeat it.
            if (data.typeEvent == NotifyEvent.TypeEvent.REFRESH_FRAGMENT && offline) {
                offline = false
                setContentVisible(false)
                this.initBinding(this.arguments, this.binding)
            }
        }
    }
}
