/*
 * Shows a paged list. setupBinding resets the page counter and clears the adapter, then loads page
 * 1. Each onLoadMore from the list requests the current page. An answer is dropped once the
 * fragment is no longer added. Otherwise the loading indicator is cleared first. A session code
 * goes to onSessionTimeout. Any other answer has its comics marked as ranking items and appended,
 * and the page number advances only when the page had items.
 */
package app.ranking

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import adapter.ComicListAdapter
import api2.ApiClient
import app.ui.binding.RankingFragmentBinding
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicGroup
import com.vn.fa.base.model.VegaObject
import net.rentarex.BaseRequest
import widget.OnMoreListener
import recycler.binder.ViewBinderProvider

/**
 * The full ranking opened by "see all" under the home ranking strip: the most-viewed comics
 * (getListViewest), PAGE_SIZE a page, loading the next page at the end of the list. The title
 * comes from "bundle name type".
 */
class RankingFragment : BaseFragment(), OnMoreListener {
    private lateinit var binding: RankingFragmentBinding
    private val adapter = ComicListAdapter()
    /**
     * The page number to request next. A failed or empty load leaves it unchanged, so the next
     * onLoadMore asks for the same page again.
     */
    private var page = 1

    override fun createBinding(): ViewBinding = RankingFragmentBinding.inflate(layoutInflater)

    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)
        this.binding = binding as RankingFragmentBinding
        // With no argument, the title falls back to the label_ranking string.
        title = arguments?.getString("bundle name type") ?: getString(R.string.label_ranking)
        this.binding.layoutToolbarBack.tvTitle.text = title
        this.binding.layoutToolbarBack.ivBack.setOnClickListener { requireActivity().onBackPressed() }
        this.binding.rvListRanking.setLayoutManager(LinearLayoutManager(activity))
        this.binding.rvListRanking.setAdapter(adapter)
        this.binding.rvListRanking.setOnMoreListener(this)
        // These are reset on every setupBinding, so a new view always starts again from page 1
        // with no rows.
        page = 1
        adapter.clearItems()
        loadPage()
    }

    private fun loadPage() {
        // The headers carry the page; with PAGE_SIZE 30, the second request sends page_no "2" and
        // page_size "30".
        val headers = mutableMapOf("last_time" to "", "page_no" to page.toString(), "page_size" to PAGE_SIZE.toString())
        ApiClient.obtain()?.buildRequest(ApiClient.RequestType.GET_LIST_VIEWEST)
            ?.setHeaders(headers)
            ?.setResponseType(object : TypeToken<VegaObject<ComicGroup>>() {}.type)
            ?.appendCallback(object : BaseRequest.Callback2<VegaObject<ComicGroup>>() {
                override fun onSuccess(response: VegaObject<ComicGroup>?) {
                    // Answers that arrive after the fragment is detached are dropped before the
                    // binding is used.
                    if (!isAdded) return
                    binding.rvListRanking.setLoadingMore(false)
                    val list: List<Comic> = response?.data?.list ?: emptyList()
                    // The session check runs even when data is present, so a code 100 or 101
                    // answer adds no rows.
                    if (response != null && (response.code == 100 || response.code == 101)) {
                        onSessionTimeout()
                        return
                    }
                    for (comic in list) comic.typeComic = Comic.TypeComic.COMIC_RANKING
                    // A short page ends paging but is still appended. For example, 12 of 30 items
                    // are added and no more loads follow. A full page of 30 keeps paging on, and
                    // an empty next page then ends it.
                    if (list.size < PAGE_SIZE) binding.rvListRanking.setNoMoreData()
                    if (list.isNotEmpty()) {
                        page++
                        adapter.addItems(list.map { it as ViewBinderProvider }, true)
                    }
                    // The empty view shows only when the adapter holds no rows, for example when
                    // the first page comes back empty.
                    binding.rvListRanking.setEmptyVisible(adapter.itemCount == 0)
                }

                override fun onError(t: Throwable) {
                    if (!isAdded) return
                    binding.rvListRanking.setLoadingMore(false)
                    // On a network failure the page number is unchanged, so a later load retries
                    // the same page.
                    showToast(getString(R.string.label_error_network))
                }

                override fun onStart() {
                }
            })?.load()
    }

    /**
     * The position arguments are unused; the page to load comes from the page field.
     */
    override fun onLoadMore(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int) {
        loadPage()
    }

    companion object {
        private const val PAGE_SIZE = 30
    }
}
