/*
 * Shows the user's history as a list loaded a page at a time through HistoryPresenter, which calls
 * back into the HistoryView methods here. setupBinding registers the load-more listener and runs
 * setupViews. setupViews either shows the no-network panel, or creates the adapter and presenter
 * and requests the current page after a short delay. showHistory advances the page counter,
 * appends rows and decides when paging ends.
 */
package history

import adapter.ComicListAdapter as ChapterAdapter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.bindings.FragmentHistoryBinding
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.model.History
import com.jalrolix.manwa.`object`.NotifyEvent
import recycler.binder.ViewBinderProvider as IViewBinder
import network.NetworkUtils
import widget.OnMoreListener

class HistoryFragment : BaseFragment(), HistoryView, OnMoreListener {
    private var presenter: HistoryPresenter? = null
    private lateinit var binding: FragmentHistoryBinding
    /**
     * The next page to request. showHistory increments it on every response, including empty ones.
     */
    private var page = 1
    private var adapter: ChapterAdapter? = null

    private fun showEmptyState() {
        binding.listItem.showEmptyView(true)
        binding.listItem.emptyView.findViewById<TextView>(R.id.tv_empty_title)
            .setText(resources.getString(R.string.label_no_recharge))
    }

    private fun setupViews(savedInstanceState: Bundle?) {
        val isConnected = NetworkUtils.isConnected(activity)
        // When offline, neither the adapter nor the presenter is created, so nothing loads until a
        // retry finds a connection.
        if (!isConnected) {
            binding.layoutNoNetwork.container.setVisibility(View.VISIBLE)
        } else {
            adapter = ChapterAdapter()
            presenter = HistoryPresenter()
            presenter!!.attachView(this)
            Handler().postDelayed({ presenter!!.loadHistory(activity, page) }, 300)
        }
        binding.layoutToolbarBack.btnAction.setVisibility(View.GONE)
        retryButton!!.setOnClickListener(View.OnClickListener {
            if (NetworkUtils.isConnected(activity)) {
                // Retrying re-runs the whole binding setup, which builds a fresh adapter and
                // presenter. page is not reset.
                setupBinding(savedInstanceState, binding)
                binding.layoutNoNetwork.container.setVisibility(View.GONE)
            } else {
                showToast(getString(R.string.label_not_connected))
            }
        })
        binding.layoutToolbarBack.btnBack.setOnClickListener {
            MainActivity.isResumedFlag = false
            requireActivity().onBackPressed()
        }
    }

    /**
     * Loads the page tracked by the fragment; overallItemsCount is only checked to be positive.
     */
    override fun onLoadMore(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int) {
        if (overallItemsCount > 0) {
            presenter!!.loadHistory(requireActivity(), page)
        }
    }

    override fun createBinding(): ViewBinding {
        return FragmentHistoryBinding.inflate(layoutInflater)
    }

    override fun onLoadError(message: String?) {
        // Load errors, which the presenter sends for code 101, are handed to the base class's
        // session-timeout handling.
        onSessionTimeout()
    }

    override fun onLoadFailed(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            // The toast is suppressed only for that host-resolution message while offline. Any
            // other non-empty message is shown, and so is any message while connected.
            if (activity != null && (NetworkUtils.isConnected(activity) || !TextUtils.equals(
                    message, "Unable to resolve host \"api.service.example\": No address associated with hostname"
                ))
            ) {
                showToast(message)
            }
        }
        // Every failure clears the refresh, load-more and more-progress indicators, whether or not
        // a toast appeared.
        binding.listItem.setRefreshing(false)
        binding.listItem.setLoadingMore(false)
        binding.listItem.hideMoreProgress()
    }

    override fun showHistory(list: List<History>?) {
        var shouldInsert = false
        page++

        if (list == null || list.isEmpty()) {
            shouldInsert = true
        }
        if (shouldInsert == false) {
            binding!!.lnlTop.setVisibility(View.VISIBLE)
            // setItems appends the new page after the rows already shown.
            adapter!!.setItems(list as List<IViewBinder>)
            // The adapter is attached while it holds at most 30 rows. A first page of 30 gives a
            // count of 30 and attaches it, while a second page of 30 brings the count to 60 and is
            // only appended.
            if (adapter!!.count() < 31) {
                binding.listItem.setAdapter(adapter)
            }
            // A page shorter than the 30 rows requested is treated as the last one.
            if (list!!.size < 30) {
                binding.listItem.hideMoreProgress()
            }
        } else {
            binding.listItem.setRefreshing(false)
            binding.listItem.setLoadingMore(false)
            binding.listItem.hideMoreProgress()
            // An empty page after earlier rows keeps the list. The empty state and the hidden top
            // bar appear only when no row was ever shown.
            if (adapter == null || adapter!!.count() == 0) {
                showEmptyState()
                binding.lnlTop.setVisibility(View.GONE)
            }
        }
    }

    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)
        this.binding = binding as FragmentHistoryBinding
        this.binding.listItem.setOnMoreListener(this)
        setupViews(savedInstanceState)
    }

    override fun usesPaging(): Boolean {
        return false
    }

    override fun onNotifyEvent(event: Any?) {
        super.onNotifyEvent(event)
        if (event is NotifyEvent) {
            val type = event.typeEvent
            if (type == NotifyEvent.TypeEvent.LOGIN_SUCCESS) {
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again after being hidden, it reapplies its title to the
        // toolbar.
        if (!hidden) {
            refreshTitle()
        }
    }

    override fun refreshTitle() {
        title = getString(R.string.label_history_deal)
        binding.layoutToolbarBack.tvTitle.setText(title)
        super.refreshTitle()
    }
}
