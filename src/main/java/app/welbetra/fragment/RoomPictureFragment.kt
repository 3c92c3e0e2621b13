/*
 * Lists picture rooms in a two-column grid, paging through RoomPictureViewModel.loadRooms with the
 * same pageNumber cursor as MyPictureFragment, except that page 1 is requested once in initViews
 * rather than on every resume. Two observers drive it: getRooms fills the grid and keeps the
 * latest response in currentPicture for the share button, and getRoomInfo turns a tapped room's
 * details into a PaintActivity launch. A signed-in user's tap goes through loadRoomInfo first,
 * while a guest's tap opens PaintActivity directly from the list item.
 */
package app.welbetra.fragment

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.binding.FragmentPictureCategoryBinding
import app.util.AppUtils3
import app.util.AccountSession as SessionManager
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import app.model.CategoryPictureItem as CategoryPaint
import app.model.PictureList as ItemsResponse
import app.model.PaintEntry as PaintResult
import com.jalrolix.manwa.paint.PaintActivity
import com.jalrolix.manwa.welbeTra.viewmodel.RoomPictureViewModel
import listadapter.ComicListAdapter
import loadmore.OnMoreListener
import network.NetworkUtils
import recycler.binder.ItemViewBinder

class RoomPictureFragment : BaseFragment(), OnMoreListener {
    private val adapter = ComicListAdapter()
    private lateinit var pictureViewModel: RoomPictureViewModel
    private var pageNumber = 1
    private lateinit var viewBinding: FragmentPictureCategoryBinding
    /**
     * Time of the last accepted share tap, in SystemClock.elapsedRealtime milliseconds. It is 0
     * until the first accepted tap.
     */
    private var lastClickTime: Long = 0
    /**
     * Latest page response from getRooms. It is null until the first emission, and while it is
     * null the share tap does nothing.
     */
    private var currentPicture: ItemsResponse? = null

    private fun setupClickListeners() {
        // Setup click listeners cho các components
        viewBinding.toolbar.ivBack.setOnClickListener { handleBackClick(it) }
        viewBinding.toolbar.imgShare.setOnClickListener { handleOpenLink(it) }
    }

    private fun handleBackClick(view : View) {
        requireActivity().onBackPressed()
    }

    private fun handleOpenLink(view: View) {
        // Ignore taps that come within 4 seconds of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 4000){
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        currentPicture?.let { picture ->
            if(!AppUtils3.isBlank(picture.shortLink)) {
                // Shares the response's short link when it is not blank, otherwise a fixed
                // fallback text.
                AppUtils3.shareText(activity, picture.shortLink)
            }else{
                AppUtils3.shareText(activity, "https://comics.example")
            }
        }
    }

    private fun handleRefreshClick(view : View) {
        if (!NetworkUtils.isConnected(activity)) {
            viewBinding.layoutNoNetwork.visibility = View.VISIBLE
            return
        } else {
            viewBinding.layoutNoNetwork.visibility = View.GONE

            adapter.clearItems()
            pageNumber = 1
            // Load-more is switched on again here because an earlier empty page switched it off.
            viewBinding.rcvListPaint.setLoadMoreEnabled(true)
            pictureViewModel.loadRooms(pageNumber)
        }
    }

    fun observeViewModel() {
        // Observer cho danh sách phòng
        pictureViewModel.getRooms().observe(this,Observer<ItemsResponse> { picture ->
            currentPicture = picture
            // Advances on every emission, empty or not. A null picture.items throws on the !!
            // below.
            pageNumber++

            if(picture.items!!.isNotEmpty()) {
                viewBinding.rcvListPaint.layoutManager = GridLayoutManager(activity, 2)
                viewBinding.rcvListPaint.setOnMoreListener(this)
                adapter.addItems(picture.items, true)
                viewBinding.rcvListPaint.adapter = adapter

                adapter.setOnItemClickListener({ view, position ->
                    val data = adapter.binders as List<*>
                    // Signed-in users need the network, because the painting to open is decided by
                    // the room details that loadRoomInfo fetches and the getRoomInfo observer
                    // receives.
                    if (SessionManager.getInstance().isLoggedIn()) {
                        if (!NetworkUtils.isConnected(activity)) {
                            Toast.makeText(activity, resources.getString(R.string.label_not_connected_network), Toast.LENGTH_SHORT).show()
                            return@setOnItemClickListener
                        } else {
                            // The room id must be non-null, or the !! throws.
                            pictureViewModel.loadRoomInfo(((data[position] as ItemViewBinder<*>).getData() as CategoryPaint).id!!)
                        }
                    } else {
                        val intent = Intent(activity, PaintActivity::class.java)
                        intent.putExtra("PICTURE", ((data[position] as ItemViewBinder<*>).getData() as CategoryPaint).imageUrl)
                        intent.putExtra("PAINT_ID", ((data[position] as ItemViewBinder<*>).getData() as CategoryPaint).id)
                        // A guest always starts from the room's blank picture, marked by
                        // STATUS_PAINT true.
                        intent.putExtra("STATUS_PAINT", true)
                        startActivity(intent)
                    }
                })
            }
            else{
                // An empty page ends paging: load-more is disabled and its spinner stopped.
                viewBinding.rcvListPaint.setLoadMoreEnabled(false)
                viewBinding.rcvListPaint.setLoadingMore(false)
            }
        })

        // Observer cho chi tiết tranh
        pictureViewModel.getRoomInfo().observe(this,Observer<PaintResult> { detailPaint ->
            if(detailPaint.userPaintImage!!.isEmpty()){
                // When userPaintImage is empty, the room's template is opened with the room id. A
                // null userPaintImage throws on the !! above.
                val intent = Intent(activity, PaintActivity::class.java)
                intent.putExtra("PICTURE", detailPaint.paintImage)
                intent.putExtra("PAINT_ID", detailPaint.id)
                intent.putExtra("STATUS_PAINT", true)
                startActivity(intent)
            }else{
                // Otherwise the user's saved painting is opened by its own id, with the template
                // as FIRST_PICTURE and its short link as TOKEN. These are the same extras
                // MyPictureFragment sends.
                val intent = Intent(activity, PaintActivity::class.java)
                intent.putExtra("PICTURE", detailPaint.userPaintImage)
                intent.putExtra("PAINT_ID", detailPaint.userPaintId)
                intent.putExtra("STATUS_PAINT", false)
                intent.putExtra("FIRST_PICTURE", detailPaint.paintImage)
                intent.putExtra("TOKEN", detailPaint.userPaintShortLink)
                startActivity(intent)
            }
        })
    }

    override fun onLoadMore(totalItems: Int, itemsBeforeMore: Int, lastVisiblePosition: Int) {
        // Requests the page that pageNumber points at, and only when the list already has items.
        if(totalItems > 0)
            pictureViewModel.loadRooms(pageNumber)
    }

    override fun provideBinding(): ViewBinding {
        return FragmentPictureCategoryBinding.inflate(layoutInflater)
    }

    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.initBinding(savedInstanceState, binding)
        this.viewBinding = binding as FragmentPictureCategoryBinding
        initViews()
        setupClickListeners()
        observeViewModel()
    }

    override fun shouldInitViews(): Boolean {
        return false
    }

    fun initViews(){
        viewBinding.toolbar.tvTitle.text ="Danh sách tranh"
        pictureViewModel = ViewModelProvider(this).get(RoomPictureViewModel::class.java)
        // Page 1 is requested here, before initBinding calls observeViewModel to register the
        // observers.
        pictureViewModel.loadRooms(pageNumber)
        if (!NetworkUtils.isConnected(this.activity)) {
            viewBinding.layoutNoNetwork.visibility = View.VISIBLE
        }
        this.getReloadView()!!.setOnClickListener(::handleRefreshClick)
    }
}
