package app.welbetra.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ApiClient
import app.adapter.ComicListAdapter
import app.auth.AuthApi
import app.binding.BaseBinding
import app.holder.PaintBinderView
import app.network.NetworkUtils
import app.ui.binding.PictureRoomBinding
import app.ui.widget.LoadMoreListener
import app.util.AppUtils
import app.util.AppUtils3
import app.util.Preferences
import app.util.SessionManager
import app.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.MangaApplication
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.Account
import com.jalrolix.manwa.modelKotlin.WelbeTra
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.welbeTra.view.RoomPictureActivity
import com.jalrolix.manwa.welbeTra.viewmodel.RoomPictureViewModel
import com.vn.fa.base.holder.VegaBinderView
import com.vn.fa.base.model.VegaObject
import net.rentarex.BaseRequest
import net.ixtemex.HttpMethod

class RoomPictureFragment2 : BaseFragment(), LoadMoreListener {
    private lateinit var binding: PictureRoomBinding
    private var viewModel: RoomPictureViewModel? = null
    private val adapter: ComicListAdapter? = ComicListAdapter()
    private var page = 1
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
                val binders = adapter!!.binders as List<VegaBinderView<*>>
                if (binders.isNotEmpty()) {
                    // idBundle from the event is used as a position in the adapter's binders, so
                    // it must match the current list order.
                    val paint = (binders.get(idBundle) as PaintBinderView)
                        .getItem() as WelbeTra
                    viewModel!!.deletePicture(paint.id!!.toString())
                }
            }
        }
    }

    override fun initBinding(savedInstanceState: Bundle?, binding: BaseBinding) {
        super.initBinding(savedInstanceState, binding)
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
        // Every return to the foreground clears the list and reloads from page 1.
        page = 1
        adapter?.clearItems()
        viewModel!!.loadAlbumPictures(page)
    }

    fun initView() {
        binding.toolbar.title.text = "Phòng tranh"
        viewModel = ViewModelProvider(this).get(RoomPictureViewModel::class.java)

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            binding.layoutNoNetwork.visibility = View.VISIBLE
        }
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        // Tapping anywhere on the content view acts as a retry.
        getContentView()!!.setOnClickListener { onRetryClick(it) }
    }

    fun observeData() {
        viewModel!!.albumPictures.observe(this) { welbeTraUserPaint ->
            page++
            val items = welbeTraUserPaint.items
            if (!items.isNullOrEmpty()) {
                binding.emptyLayout.visibility = View.GONE
                binding.swipeRefresh.visibility = View.VISIBLE
                binding.paintList.layoutManager = LinearLayoutManager(activity)
                binding.paintList.setOnMoreListener(this)
                paints.addAll(items)
                adapter!!.addItems(items, true)
                binding.paintList.setAdapter(adapter)
            } else {
                binding.paintList.setLoadingMore(false)
                binding.paintList.setMoreEnabled(false)
            }

            // The empty state depends on the adapter, not this page, so an empty later page keeps
            // the items already shown.
            if (adapter!!.binders.size == 0) {
                binding.emptyLayout.visibility = View.VISIBLE
                binding.swipeRefresh.visibility = View.GONE
            }
        }
    }

    private fun setupClickListeners() {
        binding.toolbar.backButton.setOnClickListener { v: View -> onBackClick(v) }
        binding.openCategoryButton.setOnClickListener { v: View -> onActionOneClick(v) }
        binding.toolbar.paintButton.setOnClickListener { v: View -> onPaintClick(v) }
        binding.toolbar.actionTwoButton.setOnClickListener { v: View -> onActionTwoClick(v) }
    }

    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

    private fun onActionOneClick(view: View) {
        (activity as RoomPictureActivity?)!!.showPaletteFragment()
    }

    private fun onPaintClick(view: View) {
        if (SessionManager.get().user != null) {
            (activity as RoomPictureActivity?)!!.showPaintFragment()
        } else {
            loginIfNeeded()
        }
    }

    private fun onActionTwoClick(view: View) {
        (activity as RoomPictureActivity?)!!.showPaletteFragment()
    }

    private fun onRefresh() {
        page = 1
        adapter!!.clearItems()
        viewModel!!.loadAlbumPictures(page)
        // The spinner is dismissed as soon as the request is issued, not when the data arrives.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun onRetryClick(view: View) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            binding.layoutNoNetwork.visibility = View.VISIBLE
        } else {
            binding.layoutNoNetwork.visibility = View.GONE
            page = 1
            adapter?.clearItems()
            viewModel!!.loadAlbumPictures(page)
        }
    }

    override fun onLoadMore(i: Int, i2: Int, i3: Int) {
        // A load is requested only when the first argument is positive.
        if (i > 0) {
            viewModel!!.loadAlbumPictures(page)
        }
    }

    // Without a stored user id the login flow is shown; otherwise an auto-login request is sent.
    private fun loginIfNeeded() {
        val regId = Preferences.getSharedPreferences(
            MangaApplication.instance,
            "key userid"
        )
        if (AppUtils3.isBlank(regId)) {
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
            headers["pushnoti_id"] = AppUtils.getRegistrationId(activity)
            // The auto-login request carries the device registration id in the pushnoti_id header.
            ApiClient.get()?.buildRequest(ApiClient.RequestType.GET_AUTOLOGIN)?.setHeaders(headers)
                ?.setResponseType(AccountTypeToken().type)?.setMethod(HttpMethod.GET)
                ?.appendCallback(object : BaseRequest.Callback2<VegaObject<Account?>?>() {
                    override fun onStart() {
                    }

                    override fun onSuccess(response: VegaObject<Account?>?) {
                        // Code 0 is treated as success. The account is saved and drawing opens
                        // only in that case.
                        if (response != null && response.code == 0) {
                            SessionManager.get().save(response.data, "1")
                            (activity as RoomPictureActivity?)!!.showPaintFragment()
                        } else {
                            // On failure the server message is shown, or the generic error if
                            // there is none. Any session user is then cleared.
                            ToastUtils.showToast(
                                activity,
                                response?.message ?: resources.getString(R.string.label_error_common)
                            )
                            SessionManager.get().setUser(null)
                        }
                    }

                    // Network errors are ignored, so no message is shown and no screen is opened.
                    override fun onError(t: Throwable) {
                    }
                })?.load()
        }
    }

    private fun onLoginResult(isSuccess: Boolean, codeResult: Int) {
        if (isSuccess) {
            // After a successful login, drawing opens 1000 ms later on the looper of the calling
            // thread.
            Handler().postDelayed({ this.finishAfterLogin() }, 1000)
        }
    }

    private fun finishAfterLogin() {
        (activity as RoomPictureActivity?)!!.showPaintFragment()
    }

    /**
     * Subclassing TypeToken keeps the generic type VegaObject<Account> at runtime, so Gson can
     * parse the nested Account.
     */
    private class AccountTypeToken : TypeToken<VegaObject<Account>>()
}
