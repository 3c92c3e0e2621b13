/*
 * Shows one tab's comics as a two-column grid that grows page by page as the user scrolls. On
 * setup it reads the tab, type and hot flag from the arguments, records whether the device is
 * offline, and asks a new ComicGridPresenter for the first page. The presenter answers through
 * showComics or showError, and the list's load-more callback asks for the next page. The shared
 * page counter is advanced only when a result arrives, so each request uses the page after the
 * last answered one. A refresh event rebuilds the whole setup, but only if the fragment started
 * offline.
 */
package ui.tabbed

import adapter.ChapterAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.bindings.ComicListDetailBinding
import app.util.StringUtils
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.`object`.NotifyEvent
import loadmore.LoadMoreListener
import network.NetworkUtils

class ComicGridFragment : BaseFragment(), LoadMoreListener, ComicGridView {
    private var typeId = 0
    private var tabData = 0
    private var isHot = false
    private lateinit var presenter: ComicGridPresenter

    private var isOffline = false
    /**
     * Next page to request, starting at 1.
     */
    private var page = 1

    private val adapter = ChapterAdapter()
    private lateinit var binding: ComicListDetailBinding

    override fun createBinding(): ViewBinding {
        return ComicListDetailBinding.inflate(layoutInflater)
    }

    override fun setupBinding(bundle: Bundle?, binding: ViewBinding) {
        super.setupBinding(bundle, binding)
        this.binding = binding as ComicListDetailBinding
        setupViews()
    }

    private fun setupViews() {
        arguments?.let {
            tabData = it.getInt("bundle tab data")
            typeId = it.getInt("bundle id type")
            isHot = it.getBoolean("bundle is hot", false)
        }

        // Captured once here, so a later refresh event only reloads when the first load happened
        // without a connection.
        isOffline = !NetworkUtils.isConnected(context)

        binding.rvListContent.layoutManager = GridLayoutManager(activity, 2)
        binding.rvListContent.isVerticalScrollBarEnabled = false

        // A new presenter is created and attached on every setup, including the rebuild triggered
        // by a refresh event.
        presenter = ComicGridPresenter()
        presenter.attachView(this)
        // The hot flag picks which presenter call is used, both here and in onLoadMore.
        if (isHot) {
            presenter.loadHotComics(activity, typeId, tabData, page)
        } else {
            presenter.loadComics(activity, typeId, tabData, page)
        }
        binding.rvListContent.setOnMoreListener(this)
    }

    /**
     * Stops both spinners and re-enables load-more, so scrolling can retry the same page after a
     * failure.
     */
    override fun showError(errorMessage: String) {
        binding.rvListContent.setRefreshing(false)
        binding.rvListContent.setLoadingMore(false)
        binding.rvListContent.setHasMore(true)

        // An empty grid always shows the fixed string resource, whatever the message; a non-empty
        // grid shows the message only when it is non-empty.
        if (adapter.itemCount == 0) {
            (binding.rvListContent.emptyView.findViewById<View>(R.id.tv_empty_title) as TextView).text =
                resources.getString(R.string.we_update_soon)
        } else {
            if (!StringUtils.isEmpty(errorMessage)) {
                (binding.rvListContent.emptyView.findViewById<View>(
                    R.id.tv_empty_title
                ) as TextView).text = errorMessage
            }
        }
    }

    override fun showComics(comics: List<Comic>?) {
        // Advances even for a null or empty list.
        page++
        if (comics != null && !comics.isEmpty()) {
            for (i in comics.indices) {
                // Marks every item so the adapter lays it out as a grid cell.
                comics[i].setTypeComic(Comic.TypeComic.COMIC_GRID)
            }

            adapter.addItems(comics)

            // The adapter is attached only while it holds at most 20 items, which in practice is
            // the first batch. For example, a first page of 20 gives 20 and attaches it, while a
            // second page brings the count to 40 and only appends.
            if (adapter.itemCount < 21) {
                binding.rvListContent.adapter = adapter
            }
            // A batch smaller than 20 is taken as the last page. For example, 15 items hide the
            // load-more row.
            if (comics.size < 20) {
                binding.rvListContent.hideLoadMore()
            }
        }
    }

    override fun onCompleted(message: String) {
        onSessionTimeout()
    }


    override fun onLoadMore(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int) {
        // When overallItemsCount is 0, no request is made.
        if (overallItemsCount > 0) {
            if (isHot) {
                presenter.loadHotComics(activity, typeId, tabData, page)
            } else {
                presenter.loadComics(activity, typeId, tabData, page)
            }
        }
    }

    override fun onEvent(event: Any?) {
        super.onEvent(event)

        if (event is NotifyEvent) {
            if ((event.typeEvent == NotifyEvent.TypeEvent.REFRESH_FRAGMENT)) {
                if (isOffline) {
                    isOffline = false
                    setActive(false)

                    // Re-runs the full setup with the stored arguments, which reloads using the
                    // current page value.
                    setupBinding(arguments, binding)
                }
            }
        }
    }
}
