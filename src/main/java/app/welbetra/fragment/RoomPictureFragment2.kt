/*
 * Shows a paged, pull-to-refresh list of room pictures. Each page is requested through the view
 * model, and every result is appended to the adapter. The page counter is reset to 1, and the
 * adapter cleared, on resume, refresh and retry; the observer then advances the counter after
 * every delivered result, so later load-more calls ask for the next page. A like-picture event
 * looks up the row at the event's index and asks the view model to delete that picture. Toolbar
 * buttons switch fragments on the host activity, and the picture button requires a session user
 * first.
 */
package app.welbetra.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ApiClient
import app.adapter.ComicListAdapter
import auth.AuthApi
import androidx.viewbinding.ViewBinding as BaseBinding
import recycler.binder.ItemViewBinder
import network.NetworkUtils
import app.ui.binding.PictureRoomBinding
import app.ui.widget.LoadMoreListener
import app.util.PushRegistry as AppUtils
import app.util.AppUtils3
import app.util.DefaultPrefs as Preferences
import app.util.AccountSession as SessionManager
import app.util.UiUtils as ToastUtils
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.MangaApplication
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.Account
import app.model.RoomPictureItem as WelbeTra
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.welbeTra.view.RoomPictureActivity
import com.jalrolix.manwa.welbeTra.viewmodel.RoomPictureViewModel
import recycler.holder.BaseViewHolder as VegaBinderView
import com.vn.fa.base.model.VegaObject
import net.rentarex.BaseRequest
import net.ixtemex.HttpMethod

class RoomPictureFragment2 : BaseFragment(), LoadMoreListener {
    private lateinit var binding: PictureRoomBinding
    private var viewModel: RoomPictureViewModel? = null
    private val adapter: ComicListAdapter? = ComicListAdapter()
    /**
     * Next page to request; the observer advances it and the reset paths set it back to 1.
     */
    private var page = 1
    /**
     * Receives each non-empty page of items alongside the adapter.
     */
    private val paints: MutableList<WelbeTra> = ArrayList()
    override fun provideBinding(): BaseBinding {
        return PictureRoomBinding.inflate(layoutInflater)
    }

    override fun onNetworkEvent(data: Any?) {
        super.onNetworkEvent(data)
        var event: NotifyEvent
        if (data is NotifyEvent) {
            event = data
            if (event.typeEvent == NotifyEvent.TypeEvent.SELECTED_LIKE_PICTURE) {
                val idBundle = event.idBundle
                // idBundle is used as a position in the adapter's binder list; the non-empty check
                // only skips the lookup when no rows are shown.
                val binders = adapter!!.binders as List<VegaBinderView<*>>
                if (binders.isNotEmpty()) {
                    val paint = (binders.get(idBundle) as ItemViewBinder<*>)
                        .getData() as WelbeTra
                    // The id taken from the bound row is sent as a string.
                    viewModel!!.deletePicture(paint.id!!.toString())
                }
            }
        }
    }

    override fun initBinding(savedInstanceState: Bundle?, binding: BaseBinding) {
        super.initBinding(savedInstanceState, binding)
        // The binding must be assigned before the three calls below, which all read it; initView
        // also creates the view model that observeData needs.
        this.binding = binding as PictureRoomBinding
        initView()
        observeData()
        setupClickListeners()
    }

    override fun shouldInitViews(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, which also supplies the first load, because the
        // observer is registered without requesting data.
        page = 1
        adapter?.clearItems()
        viewModel!!.loadPictures(page)
    }

    fun initView() {
        binding.toolbar.tvTitle.text = "Phòng tranh"
        viewModel = ViewModelProvider(this).get(RoomPictureViewModel::class.java)

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            binding.layoutNoNetwork.visibility = View.VISIBLE
        }
        binding.swRefresh.setOnRefreshListener { onRefresh() }
        // Tapping the content view goes through the same retry path as a failed network check.
        getContentView()!!.setOnClickListener { onRetryClick(it) }
    }

    fun observeData() {
        // The observer is tied to this fragment's lifecycle, so results stop arriving once it is
        // destroyed.
        viewModel!!.getRoomPictures().observe(this) { welbeTraUserPaint ->
            page++
            val items = welbeTraUserPaint.items
            if (!items.isNullOrEmpty()) {
                binding.lnlEmpty.visibility = View.GONE
                binding.swRefresh.visibility = View.VISIBLE
                // The layout manager, load-more listener and adapter are set again on every
                // non-empty result.
                binding.rcvListPaint.layoutManager = LinearLayoutManager(activity)
                binding.rcvListPaint.setOnMoreListener(this)
                paints.addAll(items)
                adapter!!.addItems(items, true)
                binding.rcvListPaint.setAdapter(adapter)
            } else {
                // An empty page ends paging: the loading indicator is hidden and further load-more
                // calls are disabled.
                binding.rcvListPaint.setLoadingMore(false)
                binding.rcvListPaint.setLoadMoreEnabled(false)
            }

            // The empty state appears only when the adapter holds no rows, so an empty later page
            // keeps the rows already shown.
            if (adapter!!.binders.size == 0) {
                binding.lnlEmpty.visibility = View.VISIBLE
                binding.swRefresh.visibility = View.GONE
            }
        }
    }

    private fun setupClickListeners() {
        binding.toolbar.ivBack.setOnClickListener { v: View -> onBackClick(v) }
        binding.btnOpenCategoryPicture.setOnClickListener { v: View -> onOpenCategoryClick(v) }
        binding.toolbar.imgPicture.setOnClickListener { v: View -> onPaintClick(v) }
        binding.toolbar.imgMyPicture.setOnClickListener { v: View -> onMyPictureClick(v) }
    }

    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

    private fun onOpenCategoryClick(view: View) {
        (activity as RoomPictureActivity?)!!.showDeepLinkFragment()
    }

    private fun onPaintClick(view: View) {
        if (SessionManager.get().user != null) {
            (activity as RoomPictureActivity?)!!.showPictureFragment()
        } else {
            loginIfNeeded()
        }
    }

    private fun onMyPictureClick(view: View) {
        (activity as RoomPictureActivity?)!!.showDeepLinkFragment()
    }

    private fun onRefresh() {
        page = 1
        adapter!!.clearItems()
        viewModel!!.loadPictures(page)
        // The refresh spinner is cleared as soon as the request is issued, not when data arrives.
        binding.swRefresh.isRefreshing = false
    }

    private fun onRetryClick(view: View) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            binding.layoutNoNetwork.visibility = View.VISIBLE
        } else {
            binding.layoutNoNetwork.visibility = View.GONE
            // Retry resets paging only when the network check passes.
            page = 1
            adapter?.clearItems()
            viewModel!!.loadPictures(page)
        }
    }

    override fun onLoadMore(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int) {
        // A load is requested only when overallItemsCount is positive.
        if (overallItemsCount > 0) {
            // Uses the page already advanced by the observer: after page 1 arrives, page is 2, so
            // this call requests page 2.
            viewModel!!.loadPictures(page)
        }
    }

    // Without a stored user id the login flow is shown; otherwise an auto-login request is sent.
    private fun loginIfNeeded() {
        // Reads the stored user id from default preferences under a fixed key.
        val regId = Preferences.getSharedPreferences(
            MangaApplication.instance,
            "key userid"
        )
        if (AppUtils3.isBlank(regId)) {
            // The loading dialog is handed to checkLogin, and its result is routed to
            // onLoginResult.
            val progressDialog = ToastUtils.getLoadingDialog(activity)
            AuthApi.checkLogin(progressDialog,
                { isSuccess: Boolean, codeResult: Int ->
                    this.onLoginResult(
                        isSuccess,
                        codeResult
                    )
                }, true)
        } else {
            val headers = LinkedHashMap<String, String>()
            // The push registration id is sent as a header with the auto-login request.
            headers["pushnoti_id"] = AppUtils.getRegistrationId(activity)
            ApiClient.get()?.buildRequest(ApiClient.RequestType.GET_AUTOLOGIN)?.setHeaders(headers)
                ?.setResponseType(AccountTypeToken().type)?.setMethod(HttpMethod.GET)
                ?.appendCallback(object : BaseRequest.Callback2<VegaObject<Account?>?>() {
                    override fun onStart() {
                    }

                    override fun onSuccess(response: VegaObject<Account?>?) {
                        // Only a non-null response with code 0 counts as success; the returned
                        // account is saved to the session before the picture screen opens.
                        if (response != null && response.code == 0) {
                            SessionManager.get().save(response.data, "1")
                            (activity as RoomPictureActivity?)!!.showPictureFragment()
                        } else {
                            ToastUtils.showToast(
                                activity,
                                response?.message ?: resources.getString(R.string.label_error_common)
                            )
                            // Any other response shows its message, or a generic one, and clears
                            // the session user.
                            SessionManager.get().setUser(null)
                        }
                    }

                    // On a network error the generic error message is shown and no screen is opened.
                    override fun onError(t: Throwable) {
                        ToastUtils.showToast(activity, resources.getString(R.string.label_error_common))
                    }
                })?.load()
        }
    }

    private fun onLoginResult(isSuccess: Boolean, codeResult: Int) {
        if (isSuccess) {
            // The picture screen opens 1000 ms after a successful login; a failed login does
            // nothing.
            Handler().postDelayed({ this.finishAfterLogin() }, 1000)
        }
    }

    private fun finishAfterLogin() {
        (activity as RoomPictureActivity?)!!.showPictureFragment()
    }

    /**
     * A subclass captures the full generic type VegaObject<Account>, so the response type keeps
     * its type argument at runtime for parsing.
     */
    private class AccountTypeToken : TypeToken<VegaObject<Account>>()
}
