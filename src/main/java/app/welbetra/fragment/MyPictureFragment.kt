/*
 * Shows the signed-in user's own pictures in a two-column grid, loading them page by page through
 * RoomPictureViewModel.loadUserPictures and rendering what getUserPictures emits. pageNumber is
 * the shared paging cursor: onResume and the reload view reset it to 1 and clear the adapter, each
 * emission advances it, and onLoadMore requests the page it points at. initBinding must call
 * initViews before observeViewModel, because the view model is created in initViews. Tapping a
 * picture opens PaintActivity on that saved painting.
 */
package app.welbetra.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.binding.MyPictureBinding
import app.util.AccountSession as SessionManager
import com.jalrolix.manwa.base.BaseFragment
import app.model.GenericItems as ItemList
import app.model.MyPictureItem as MyPaint
import com.jalrolix.manwa.paint.PaintActivity
import com.jalrolix.manwa.welbeTra.view.RoomPictureActivity
import com.jalrolix.manwa.welbeTra.viewmodel.RoomPictureViewModel
import listadapter.ComicListAdapter
import loadmore.OnMoreListener
import network.NetworkUtils
import recycler.binder.ItemViewBinder

class MyPictureFragment : BaseFragment(), OnMoreListener {
    private val adapter = ComicListAdapter()
    private lateinit var pictureViewModel: RoomPictureViewModel
    /**
     * Next page to request. For example, onResume asks for page 1, its emission moves this to 2,
     * and the next onLoadMore asks for page 2.
     */
    private var pageNumber = 1
    private lateinit var viewBinding: MyPictureBinding

    private fun setupClickListeners() {
        // Setup click listeners cho các components
        viewBinding.toolbar.categoryImage.setOnClickListener { handleBackClick(it) }
        viewBinding.toolbar.categoryImage1.setOnClickListener { handleCloseClick(it) }
        viewBinding.btnOpenCategoryPicture.setOnClickListener { handleCloseButton(it) }
    }

    private fun handleBackClick(view : View){
        requireActivity().onBackPressed()
    }

    /**
     * Casts the host activity, so this fragment must be attached to a RoomPictureActivity or the
     * tap throws a ClassCastException.
     */
    private fun handleCloseClick(view : View){
        (activity as RoomPictureActivity).showDeepLinkFragment()
    }

    private fun handleCloseButton(view: View){
        (activity as RoomPictureActivity).showDeepLinkFragment()
    }

    /**
     * Without a connection, only the no-network layout is shown. With one, the list is rebuilt
     * from page 1, but only when a user is signed in.
     */
    private fun handleRefreshClick(view : View) {
        if (!NetworkUtils.isConnected(activity)) {
            viewBinding.layoutNoNetwork.visibility = View.VISIBLE
            return
        } else {
            viewBinding.layoutNoNetwork.visibility = View.GONE
            if (SessionManager.getInstance().getUser() != null) {
                adapter.clearItems()
                pageNumber = 1
                pictureViewModel!!.loadUserPictures(SessionManager.getInstance().getUser().userId.toString(), pageNumber)
            }
        }
    }

    fun observeViewModel() {
        // Each emission increments pageNumber first, even for an empty page. A null items list
        // throws on the !! below.
        pictureViewModel.getUserPictures().observe(this,Observer<ItemList<MyPaint>> { myPaintUserPaint ->
            pageNumber++

            if(myPaintUserPaint.items!!.isNotEmpty()) {
                viewBinding.lnlEmpty.visibility = View.GONE
                viewBinding.swRefresh.visibility = View.VISIBLE
                // The layout manager, load-more listener, adapter and click listener are all set
                // again on every non-empty page.
                viewBinding.rcvListPaint.layoutManager = GridLayoutManager(activity, 2)
                viewBinding.rcvListPaint.setOnMoreListener(this)
                viewBinding.rcvListPaint.setLoadMoreEnabled(true)
                adapter.addItems(myPaintUserPaint.items, true)
                viewBinding.rcvListPaint.adapter = adapter

                adapter.setOnItemClickListener({ view, position ->
                    val data = adapter.binders as List<*>
                    val intent = Intent(activity, PaintActivity::class.java)
                    // The binder at the tapped position carries a MyPaint. Its image, id, original
                    // image and short link are passed on, with STATUS_PAINT false.
                    intent.putExtra("PICTURE", ((data[position] as ItemViewBinder<*>).getData() as MyPaint).imageUrl)
                    intent.putExtra("PAINT_ID", ((data[position] as ItemViewBinder<*>).getData() as MyPaint).id)
                    intent.putExtra("STATUS_PAINT", false)
                    intent.putExtra("FIRST_PICTURE", ((data[position] as ItemViewBinder<*>).getData() as MyPaint).paintImageUrl)
                    intent.putExtra("TOKEN", ((data[position] as ItemViewBinder<*>).getData() as MyPaint).shortLink)
                    startActivity(intent)
                })
            }
            else{
                // An empty page turns load-more off and stops its spinner.
                viewBinding.rcvListPaint.setLoadMoreEnabled(false)
                viewBinding.rcvListPaint.setLoadingMore(false)
            }

            // The empty state appears only when the adapter holds nothing at all, such as an empty
            // first page after a reset.
            if(adapter.binders.size == 0){
                viewBinding.lnlEmpty.visibility = View.VISIBLE
                viewBinding.swRefresh.visibility = View.GONE
            }
        })
    }

    override fun onLoadMore(totalItems: Int, itemsBeforeMore: Int, lastVisiblePosition: Int) {
        // Skips the request when the list is empty or no user is signed in.
        if(totalItems > 0 && SessionManager.getInstance().getUser() != null)
            pictureViewModel!!.loadUserPictures(SessionManager.getInstance().getUser().userId.toString(), pageNumber)
    }

    override fun provideBinding(): ViewBinding {
        return MyPictureBinding.inflate(layoutInflater)
    }

    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.initBinding(savedInstanceState, binding)
        this.viewBinding = binding as MyPictureBinding
        initViews()
        setupClickListeners()
        observeViewModel()
    }

    /**
     * Reloads from page 1 on every resume, so the list is rebuilt whenever this screen comes back
     * to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (SessionManager.getInstance().getUser() != null) {
            adapter.clearItems()
            pageNumber = 1
            pictureViewModel.loadUserPictures(SessionManager.getInstance().getUser().userId.toString(), pageNumber)
        }
    }

    override fun shouldInitViews(): Boolean {
        return false
    }

    fun initViews(){
        viewBinding.toolbar.categoryImage2.text ="Tranh của tôi"
        pictureViewModel = ViewModelProvider(this).get(RoomPictureViewModel::class.java)

        if (!NetworkUtils.isConnected(this.activity)) {
            viewBinding.layoutNoNetwork.visibility = View.VISIBLE
        }
        this.getReloadView()!!.setOnClickListener(::handleRefreshClick)
    }
}
