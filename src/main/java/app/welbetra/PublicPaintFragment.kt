/*
 * Lists public paintings in a two-column grid that loads page by page. setupViews creates
 * RoomPictureViewModel and requests page 1 at once, and each result arrives in onPicturesLoaded,
 * which keeps the latest PictureList for sharing, advances page and appends the items. A tap opens
 * PaintActivity directly for signed-out users. For signed-in users it first requests room info,
 * and onDetailPaintLoaded then chooses between a fresh painting and the user's saved version. The
 * share button opens the latest list's short link, throttled to one accepted tap per 4 seconds.
 */
package app.welbetra

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.ChapterAdapter
import app.ui.binding.FragmentPictureCategoryBinding as FragmentPublicPaintBinding
import recycler.binder.ItemViewBinder
import network.NetworkUtils
import app.util.AccountSession
import app.util.StringUtils
import app.widget.OnMoreListener
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import app.model.CategoryPictureItem
import app.model.PaintEntry
import app.model.PictureList
import com.jalrolix.manwa.paint.PaintActivity
import com.jalrolix.manwa.welbeTra.viewmodel.RoomPictureViewModel

class PublicPaintFragment : BaseFragment(), OnMoreListener {
    private lateinit var binding: FragmentPublicPaintBinding
    private lateinit var viewModel: RoomPictureViewModel

    private val adapter = ChapterAdapter()
    /**
     * Next page number to request. It starts at 1, is reset by refresh and grows on every result.
     */
    private var page = 1

    /**
     * Latest page result, read only by the share button. While it is null, share taps do nothing.
     */
    private var currentPicture: PictureList? = null

    override fun isLoadingEnabled(): Boolean {
        return false
    }

    override fun createBinding(): ViewBinding = FragmentPublicPaintBinding.inflate(layoutInflater)

    /**
     * setupViews must run first because it creates the viewModel that observeViewModel uses.
     */
    override fun setupBinding(bundle: Bundle?, binding: ViewBinding) {
        super.setupBinding(bundle, binding)
        this.binding = binding as FragmentPublicPaintBinding
        setupViews()
        bindClickListeners()
        observeViewModel()
    }

    /**
     * For example, page 1 returning 20 items moves page to 2. An empty page disables load-more,
     * but it still increments page.
     */
    private fun onPicturesLoaded(picture: PictureList) {
        currentPicture = picture
        page++
        val items = picture.items!!
        if (items.isNotEmpty()) {
            binding.rcvListPaint.setOnMoreListener(this)
            adapter.addItems(items, true)
            adapter.setOnItemClickListener { view, position ->
                onPaintClicked(view, position)
            }
        } else {
            binding.rcvListPaint.setLoadMoreEnabled(false)
            binding.rcvListPaint.setLoadingMore(false)
        }
    }

    private fun onPaintClicked(view: View, position: Int) {
        val list = adapter.getItems()

        val accountSession = AccountSession.getInstance()
        if (accountSession.isLoggedIn) {
            // Connectivity is checked only on the signed-in path, because that path needs a
            // request before anything opens.
            if (!NetworkUtils.isConnected(activity)) {
                Toast.makeText(
                    activity,
                    resources.getString(R.string.label_not_connected_network),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            val item = (list[position] as ItemViewBinder<*>).getData() as CategoryPictureItem
            // The result arrives asynchronously through the getRoomInfo observer, in
            // onDetailPaintLoaded.
            viewModel.loadRoomInfo(item.id!!)
        } else {
            val item = (list[position] as ItemViewBinder<*>).getData() as CategoryPictureItem
            val intent = Intent(activity, PaintActivity::class.java)
            intent.putExtra("PICTURE", item.imageUrl)
            intent.putExtra("PAINT_ID", item.id)
            intent.putExtra("STATUS_PAINT", true)
            startActivity(intent)
        }
    }

    /**
     * An empty userPaintImage means there is no saved version, so the base image opens as a new
     * painting (STATUS_PAINT true). Otherwise the user's image opens with the base image as
     * FIRST_PICTURE and the share token.
     */
    private fun onDetailPaintLoaded(detailPaint: PaintEntry) {
        val intent = Intent(activity, PaintActivity::class.java)
        if (detailPaint.userPaintImage!!.isEmpty()) {
            intent.putExtra("PICTURE", detailPaint.paintImage)
            intent.putExtra("PAINT_ID", detailPaint.id)
            intent.putExtra("STATUS_PAINT", true)
        } else {
            intent.putExtra("PICTURE", detailPaint.userPaintImage)
            intent.putExtra("PAINT_ID", detailPaint.userPaintId)
            intent.putExtra("STATUS_PAINT", false)
            intent.putExtra("FIRST_PICTURE", detailPaint.paintImage)
            intent.putExtra("TOKEN", detailPaint.userPaintShortLink)
        }
        startActivity(intent)
    }

    /**
     * Elapsed-realtime timestamp of the last accepted share tap. It starts at 0.
     */
    private var lastShareClickTime = 0L

    private fun bindClickListeners() {
        binding.toolbar.ivBack.setOnClickListener { onBackClicked(it) }
        binding.toolbar.imgShare.setOnClickListener { onShareClicked(it) }
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onShareClicked(view: View) {
        // Ignore repeated taps within 4 seconds
        if (SystemClock.elapsedRealtime() - lastShareClickTime < 4000) {
            return
        }
        // The timestamp is updated before currentPicture is checked, so a tap before any data has
        // loaded still starts the window. For example, a tap at 10000 ms is accepted, one at 12500
        // ms is ignored and one at 14000 ms is accepted.
        lastShareClickTime = SystemClock.elapsedRealtime()

        currentPicture?.let { picture ->
            if (!StringUtils.isEmpty(picture.shortLink)) {
                StringUtils.openUrl(activity, picture.shortLink)
            } else {
                StringUtils.openUrl(activity, "https://paint.example")
            }
        }
    }

    private fun onRefresh(view: View) {
        if (!NetworkUtils.isConnected(activity)) {
            binding.layoutNoNetwork.visibility = View.VISIBLE
        } else {
            binding.layoutNoNetwork.visibility = View.GONE

            adapter.clear()
            page = 1
            // Load-more is re-enabled here because an earlier empty page may have switched it off.
            binding.rcvListPaint.setLoadMoreEnabled(true)

            viewModel.loadRooms(page)
        }
    }

    fun observeViewModel() {
        // Both observers use the fragment itself as lifecycle owner and are registered once.
        if (!viewModel.getRooms().hasObservers()) {
            viewModel.getRooms().observe(this, { onPicturesLoaded(it) })
            viewModel.getRoomInfo().observe(this, { onDetailPaintLoaded(it) })
        }
    }

    fun setupViews() {
        binding.toolbar.tvTitle.text = "Danh sách tranh"

        viewModel = ViewModelProvider(this).get(RoomPictureViewModel::class.java)
        binding.rcvListPaint.layoutManager = GridLayoutManager(activity, 2)
        binding.rcvListPaint.adapter = adapter
        // The first page is requested whether or not the device is connected. The no-network
        // layout is simply shown alongside.
        viewModel.loadRooms(page)

        if (!NetworkUtils.isConnected(activity)) {
            binding.layoutNoNetwork.visibility = View.VISIBLE
        }

        retryButton!!.setOnClickListener { onRefresh(it) }
    }

    override fun onLoadMore(itemCount: Int, numberBeforeMore: Int, currentItemPos: Int) {
        // Nothing is requested while the list is empty. page already names the next page.
        if (itemCount > 0) {
            viewModel.loadRooms(page)
        }
    }
}
