/*
 * Shows the signed-in user's own paintings in a two-column grid that loads page by page, and opens
 * a tapped painting in PaintActivity. Each resume or successful retry clears the adapter, resets
 * page to 1 and asks RoomPictureViewModel for the user's pictures. Results come back through the
 * observed LiveData into onMyPaintsLoaded, which appends them, advances page and switches between
 * the list and the empty layout. Load-more callbacks request the current page with the same user
 * id, so page always holds the next page to fetch.
 */
package app.welbetra

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.ChapterAdapter
import app.ui.binding.MyPictureBinding as FragmentMyPaintBinding
import recycler.binder.ItemViewBinder
import network.NetworkUtils
import app.util.AccountSession
import app.widget.OnMoreListener
import com.jalrolix.manwa.base.BaseFragment
import app.model.GenericItems
import app.model.MyPictureItem as PictureItem
import com.jalrolix.manwa.paint.PaintActivity
import com.jalrolix.manwa.welbeTra.view.RoomPictureActivity
import com.jalrolix.manwa.welbeTra.viewmodel.RoomPictureViewModel

class MyPaintFragment : BaseFragment(), OnMoreListener {
    private lateinit var binding: FragmentMyPaintBinding
    private lateinit var viewModel: RoomPictureViewModel

    private val adapter = ChapterAdapter()
    /**
     * Next page number to request. It is reset to 1 on resume and refresh, and incremented on
     * every delivered result, including empty ones.
     */
    private var page = 1

    override fun isLoadingEnabled(): Boolean {
        return false
    }

    override fun createBinding(): ViewBinding = FragmentMyPaintBinding.inflate(layoutInflater)

    /**
     * setupViews must run before observeViewModel because it creates the lateinit viewModel that
     * observeViewModel reads.
     */
    override fun setupBinding(bundle: Bundle?, binding: ViewBinding) {
        super.setupBinding(bundle, binding)
        this.binding = binding as FragmentMyPaintBinding
        setupViews()
        bindClickListeners()
        observeViewModel()
    }

    /**
     * Runs once per LiveData emission. For example, a first result of 10 items moves page to 2 and
     * shows 10 cells. The next load-more then requests page 2, and if that page is empty, paging
     * stops.
     */
    private fun onMyPaintsLoaded(myPaintUserPaint: GenericItems<PictureItem>) {
        page++
        val items = myPaintUserPaint.items!!
        if (items.isNotEmpty()) {
            binding.lnlEmpty.visibility = View.GONE
            binding.swRefresh.visibility = View.VISIBLE

            // The layout manager and adapter are installed only on the first non-empty result, so
            // later pages append to the existing grid instead of replacing it.
            if (binding.rcvListPaint.layoutManager !is GridLayoutManager) {
                binding.rcvListPaint.layoutManager = GridLayoutManager(activity, 2)
            }
            binding.rcvListPaint.setOnMoreListener(this)
            binding.rcvListPaint.setLoadMoreEnabled(true)
            adapter.addItems(items, true)
            if (binding.rcvListPaint.adapter !== adapter) {
                binding.rcvListPaint.adapter = adapter
            }
            adapter.setOnItemClickListener { view, position ->
                onMyPaintClicked(view, position)
            }
        } else {
            // An empty page ends paging: further load-more calls are disabled and the loading
            // indicator is cleared.
            binding.rcvListPaint.setLoadMoreEnabled(false)
            binding.rcvListPaint.setLoadingMore(false)
        }

        // This check runs after both branches. An empty first page after a clear shows the empty
        // layout, while an empty later page leaves the earlier items visible.
        if (adapter.getItems().size == 0) {
            binding.lnlEmpty.visibility = View.VISIBLE
            binding.swRefresh.visibility = View.GONE
        }
    }

    /**
     * Opens the tapped item as an already painted picture (STATUS_PAINT false), passing the same
     * extras that PublicPaintFragment sends for a painting the user has saved.
     */
    private fun onMyPaintClicked(view: View, position: Int) {
        val list = adapter.getItems()
        val intent = Intent(activity, PaintActivity::class.java)
        val item = (list[position] as ItemViewBinder<*>).getData() as PictureItem
        intent.putExtra("PICTURE", item.imageUrl)
        intent.putExtra("PAINT_ID", item.id)
        intent.putExtra("STATUS_PAINT", false)
        intent.putExtra("FIRST_PICTURE", item.paintImageUrl)
        intent.putExtra("TOKEN", item.shortLink)
        startActivity(intent)
    }

    private fun bindClickListeners() {
        binding.toolbar.categoryImage.setOnClickListener { onBackClicked(it) }
        binding.toolbar.categoryImage1.setOnClickListener { onCloseClicked(it) }
        binding.btnOpenCategoryPicture.setOnClickListener { onCloseButtonClicked(it) }
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onCloseClicked(view: View) {
        (activity as RoomPictureActivity).showDeepLinkFragment()
    }

    private fun onCloseButtonClicked(view: View) {
        (activity as RoomPictureActivity).showDeepLinkFragment()
    }

    /**
     * The list is refetched from page 1 only when the device is connected and an account exists.
     * Otherwise the current list is left as it is.
     */
    private fun onRefresh(view: View) {
        if (!NetworkUtils.isConnected(activity)) {
            binding.layoutNoNetwork.visibility = View.VISIBLE
        } else {
            binding.layoutNoNetwork.visibility = View.GONE

            val account = AccountSession.getInstance().account
            if (account != null) {
                adapter.clear()
                page = 1

                viewModel.loadUserPictures(account.getUserId().toString(), page)
            }
        }
    }

    fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // added again with the new view.
        viewModel.getUserPictures().observe(viewLifecycleOwner, { onMyPaintsLoaded(it) })
    }

    fun setupViews() {
        binding.toolbar.categoryImage2.text = "Tranh của tôi"

        viewModel = ViewModelProvider(this).get(RoomPictureViewModel::class.java)
        if (!NetworkUtils.isConnected(activity)) {
            binding.layoutNoNetwork.visibility = View.VISIBLE
        }

        retryButton!!.setOnClickListener { onRefresh(it) }
    }

    /**
     * Nothing is requested while the list is empty or nobody is signed in. page already points at
     * the next page.
     */
    override fun onLoadMore(itemCount: Int, numberBeforeMore: Int, currentItemPos: Int) {
        val account = AccountSession.getInstance().account
        if (itemCount > 0 && account != null) {
            viewModel.loadUserPictures(account.getUserId().toString(), page)
        }
    }

    /**
     * The list is rebuilt from page 1 on every resume, so it is fetched again after returning from
     * PaintActivity.
     */
    override fun onResume() {
        super.onResume()

        val account = AccountSession.getInstance().account
        if (account != null) {
            adapter.clear()
            page = 1

            viewModel.loadUserPictures(account.getUserId().toString(), page)
        }
    }
}
