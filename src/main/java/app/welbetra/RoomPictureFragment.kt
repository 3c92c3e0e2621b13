/*
 * Shows a paged list of RoomPictureItem entries that RoomPictureViewModel loads, inside the
 * RoomPictureActivity host. setupBinding creates the view model, subscribes to its picture
 * LiveData and wires the buttons, in that order. Each emission is appended to the adapter and
 * advances page, so load-more asks for the following page. onResume, pull-to-refresh and retry
 * reset page to 1 and clear the adapter before loading again. The my-picture button either
 * navigates straight away or first restores a session through an autologin GET request, falling
 * back to the login dialog.
 */
package app.welbetra

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import adapter.ChapterAdapter
import api2.ApiClient
import recycler.binder.ItemViewBinder
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.MangaApplication
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.Account
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.welbeTra.view.RoomPictureActivity
import com.jalrolix.manwa.welbeTra.viewmodel.RoomPictureViewModel
import com.vn.fa.base.model.VegaObject
import app.ui.binding.PictureRoomBinding
import net.ixtemex.HttpMethod
import loadmore.LoadMoreListener
import auth.AuthApi as LoginManager
import network.NetworkUtils
import app.model.GenericItems
import app.model.RoomPictureItem
import request.ApiRequest
import app.util.AccountSession
import app.util.DefaultPrefs
import app.util.PushRegistry
import app.util.StringUtils
import app.util.UiUtils
import java.util.Objects

/**
 * Implements LoadMoreListener so the list view can call onLoadMore once it is registered in
 * onUserPaintLoaded.
 */
class RoomPictureFragment : BaseFragment(), LoadMoreListener {

    private var viewModel: RoomPictureViewModel? = null
    private lateinit var binding: PictureRoomBinding
    private val adapter: ChapterAdapter? = ChapterAdapter()
    /**
     * Next page to request. For example, onResume sets 1 and loads page 1, the emission raises it
     * to 2, load-more then requests 2 and its emission raises it to 3.
     */
    private var page: Int = 1
    private val items = mutableListOf<RoomPictureItem>()

    override fun useDefaultHeader(): Boolean {
        return false
    }

    private fun autoLogin() {
        // The stored user id decides the path: empty opens the login dialog, otherwise the saved
        // session is restored silently.
        val user: String = DefaultPrefs.getDefaultStringSafe(MangaApplication.getAppInstance(), "key userid")
        if (StringUtils.isEmpty(
                user
            )
        ) {
            // no stored user: ask for a login first
            LoginManager.showLogin(
                UiUtils.getActivity(activity),
                { success, resId -> onLoginDone(this, success, resId) },
                true
            )
        } else {
            // LinkedHashMap keeps the parameters in insertion order; the only parameter is the
            // push registration id.
            val params: MutableMap<String, String> = LinkedHashMap()
            params["pushnoti_id"] =
                PushRegistry.getRegistrationId(activity)
            // AccountTypeToken supplies the full generic type so the response can be parsed into
            // VegaObject<Account>.
            ApiClient.obtainInstance()
                ?.buildPath(ApiClient.RequestType.GET_AUTOLOGIN)
                ?.addParams(params) // add the parameters to the request
                ?.setType(AccountTypeToken().type)
                ?.setMethod(HttpMethod.GET)
                ?.setCallback(object : ApiRequest.ResultCallback<VegaObject<Account>> {
                    override fun onStart() {

                    }

                    // Any failure of the autologin request falls back to the interactive login,
                    // with the same completion handler as the no-user path.
                    override fun onError(t: Throwable) {
                        LoginManager.showLogin(
                            UiUtils.getActivity(activity),
                            { success, resId -> onLoginDone(this@RoomPictureFragment, success, resId) },
                            true
                        )

                    }

                    override fun onSuccess(account: VegaObject<Account>?) {
                        // Only a non-null response with code 0 counts as success; anything else
                        // shows the server message, or the generic error text, and clears the
                        // session account.
                        if (account != null && account.code == 0) {
                            val infoAccount: Account? = account.getData()
                            AccountSession.getInstance().saveAccount(infoAccount, "1")

                            // The non-null assertion throws if the fragment is detached or its
                            // host is not a RoomPictureActivity.
                            val roomPictureActivity = (activity as RoomPictureActivity?)!!
                            roomPictureActivity.showPictureFragment()
                        } else {
                            UiUtils.showToast(
                                activity,
                                account?.getMessage() ?: resources.getString(R.string.label_error_common)
                            )
                            AccountSession.getInstance().setAccount(null)
                        }
                    }
                })
                ?.execute()
        }
    }

    private fun onLoginDone(fragment: RoomPictureFragment, success: Boolean, resId: Int) {
        if (success) {
            // Handler() binds to the calling thread's looper; navigation runs 1000 ms later and
            // only after a successful login.
            Handler().postDelayed({ goToWelbeTra(fragment) }, 1000)
        }
    }

    private fun goToWelbeTra(fragment: RoomPictureFragment) {
        val welbeTraActivity: RoomPictureActivity =
            (fragment.activity as RoomPictureActivity?) ?: return
        welbeTraActivity.showPictureFragment()
    }

    private fun onUserPaintLoaded(fragment: RoomPictureFragment, welbeTraUserPaint: GenericItems<RoomPictureItem>) {
        // The page advances on every emission, including an empty one, before the result is
        // checked.
        fragment.page = fragment.page + 1
        if (welbeTraUserPaint.items != null && welbeTraUserPaint.items!!.isNotEmpty()) {
            fragment.binding.lnlEmpty.visibility = View.GONE
            fragment.binding.swRefresh.visibility = View.VISIBLE
            // The layout manager and the adapter are attached only on the first non-empty page;
            // later pages only add items to the adapter that is already attached.
            val firstBind = fragment.binding.rcvListPaint.adapter == null
            if (firstBind) {
                fragment.binding.rcvListPaint.layoutManager = LinearLayoutManager(fragment.activity)
            }
            fragment.binding.rcvListPaint.setOnMoreListener(fragment)
            fragment.binding.rcvListPaint.setLoadMoreEnabled(true)
            val listItems = welbeTraUserPaint.items
            fragment.items.addAll(welbeTraUserPaint.items!!)
            fragment.adapter!!.addItems(listItems, true)
            if (firstBind) {
                fragment.binding.rcvListPaint.setAdapter(fragment.adapter)
            }
        } else {
            // An empty page ends paging. The empty view below depends on the adapter's total
            // count, so an empty later page keeps the earlier items visible.
            fragment.binding.rcvListPaint.setLoadMoreEnabled(false)
            fragment.binding.rcvListPaint.showMoreProgress(false)
        }
        // nothing loaded at all: show the empty view
        if (fragment.adapter!!.getItems().size == 0) {
            fragment.binding.lnlEmpty.visibility = View.VISIBLE
            fragment.binding.swRefresh.visibility = View.GONE
        }
    }

    /**
     * Both btnOpenCategoryPicture and imgPicture open the deep-link fragment; imgMyPicture goes
     * through the account check.
     */
    private fun bindClickListeners() {
        binding.toolbar.ivBack
            .setOnClickListener { v -> onBackClicked(this, v) }

        binding.btnOpenCategoryPicture
            .setOnClickListener { v -> onPaintClicked(this, v) }

        binding.toolbar.imgMyPicture
            .setOnClickListener { v -> onLoginButtonClicked(this, v) }

        binding.toolbar.imgPicture
            .setOnClickListener { v -> onPaintTabClicked(this, v) }
    }

    private fun onBackClicked(fragment: RoomPictureFragment, v: View?) {
        fragment.requireActivity().finish()
    }

    private fun onPaintClicked(fragment: RoomPictureFragment, v: View?) {
        val welbeTraActivity: RoomPictureActivity =
            (fragment.activity as RoomPictureActivity?)!!
        welbeTraActivity.showDeepLinkFragment()
    }

    /**
     * A stored session account navigates straight away; otherwise autologin decides between the
     * silent restore and the login dialog.
     */
    private fun onLoginButtonClicked(fragment: RoomPictureFragment, v: View?) {
        if (AccountSession.getInstance().getAccount() != null) {
            val welbeTraActivity: RoomPictureActivity =
                (fragment.activity as RoomPictureActivity?)!!
            welbeTraActivity.showPictureFragment()
        } else {
            fragment.autoLogin()
        }
    }

    private fun onPaintTabClicked(fragment: RoomPictureFragment, v: View?) {
        val welbeTraActivity: RoomPictureActivity =
            (fragment.activity as RoomPictureActivity?)!!
        welbeTraActivity.showDeepLinkFragment()
    }

    /**
     * The spinner is stopped right after the request is issued, not when its data arrives.
     */
    private fun onRefresh(fragment: RoomPictureFragment) {
        fragment.page = 1
        fragment.adapter!!.clear()
        fragment.viewModel!!.loadPictures(fragment.page)
        fragment.binding.swRefresh.isRefreshing = false
    }

    /**
     * While offline, only the no-network layout is shown and nothing is reloaded.
     */
    private fun onRetryClicked(fragment: RoomPictureFragment, v: View?) {
        val isConnected: Boolean = NetworkUtils.isConnected(fragment.activity)
        if (!isConnected) {
            fragment.binding.layoutNoNetwork.visibility = View.VISIBLE
        } else {
            fragment.binding.layoutNoNetwork.visibility = View.GONE
            fragment.page = 1
            fragment.adapter?.clear()
            fragment.viewModel!!.loadPictures(fragment.page)
        }
    }

    fun observeViewModel() {
        // Earlier observers are removed first so that a repeated call does not append each
        // emission twice.
        viewModel!!.getRoomPictures().removeObservers(this)
        viewModel!!.getRoomPictures().observe(this) { welbeTraUserPaint: GenericItems<RoomPictureItem> ->
            onUserPaintLoaded(
                this,
                welbeTraUserPaint
            )
        }
    }

    /**
     * The currentPage argument is ignored; the fragment's own page counter chooses what to load,
     * and nothing is requested when numberOfItems is zero.
     */
    override fun onLoadMore(numberOfItems: Int, lastItemPosition: Int, currentPage: Int) {
        if (numberOfItems > 0) {
            viewModel!!.loadPictures(page)
        }
    }

    fun setupViews() {
        binding.toolbar.tvTitle.text = "Phòng tranh"
        // The view model is scoped to this fragment and must exist before observeViewModel,
        // onResume and the refresh handlers dereference it with !!.
        viewModel = ViewModelProvider(this).get(RoomPictureViewModel::class.java)
        val isConnected: Boolean = NetworkUtils.isConnected(activity)
        if (!isConnected) {
            binding.layoutNoNetwork.visibility = View.VISIBLE
        }
        binding.swRefresh.setOnRefreshListener { onRefresh(this) }
        // retryButton is asserted non-null here, so it must be available before setupBinding runs.
        retryButton!!.setOnClickListener { v -> onRetryClicked(this, v) }
    }

    override fun createBinding(): ViewBinding {
        return PictureRoomBinding.inflate(
            layoutInflater
        )
    }

    /**
     * The order matters: binding is assigned before setupViews uses it, and setupViews creates the
     * view model that observeViewModel needs.
     */
    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)
        this.binding = binding as PictureRoomBinding
        setupViews()
        observeViewModel()
        bindClickListeners()
    }

    /**
     * Subclassing TypeToken keeps the generic argument VegaObject<Account> available at runtime
     * for parsing.
     */
    class AccountTypeToken : TypeToken<VegaObject<Account>>()

    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is NotifyEvent) {
            // A SELECTED_LIKE_PICTURE event deletes the picture at position idBundle in the
            // adapter, so idBundle must be a valid index into its items.
            if (event.typeEvent === NotifyEvent.TypeEvent.SELECTED_LIKE_PICTURE) {
                val idBundle = event.idBundle
                val items = adapter!!.getItems()
                if (items.isNotEmpty()) {
                    // Each adapter entry is expected to be an ItemViewBinder whose data is a
                    // RoomPictureItem; a null id makes requireNonNull throw.
                    val data = (items[idBundle] as ItemViewBinder<*>).getData() as RoomPictureItem
                    viewModel!!.deletePicture(Objects.requireNonNull(data.id).toString())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume discards the loaded items and reloads from page 1.
        page = 1
        adapter?.clear()
        viewModel!!.loadPictures(page)
    }
}
