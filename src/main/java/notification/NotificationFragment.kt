/*
 * Shows a paged list of notifications and lets the user open one, select and delete several, or
 * mark all as read. Loading starts in initViews only when the network is connected: a presenter
 * attached to this view requests page numbers, and its callbacks onNotificationsLoaded, onError,
 * onDeleteSuccess and onMarkAllSuccess update the adapter and toolbar. Selection lives in each
 * Notification's isSelected flag, and deletion gathers those flags into a comma-separated id
 * string before a popup is shown. An application-wide counter tracks entries with status 1 and
 * decides whether the read-all button shows. Events arriving through onNetworkEvent trigger
 * deletion, opening and refreshing of the selection icons.
 */
package notification

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import api2.ApiClient
import app.ui.binding.NotificationListBinding
import app.util.UiUtils as ToastUtils
import com.jalrolix.manwa.MangaApplication
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.model.Notification
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.popup.PopupDelNotifi
import com.vn.fa.base.model.VegaObject
import adapter.ComicListAdapter
import notification2.NotificationHelper
import network.NetworkUtils
import widget.OnMoreListener

class NotificationFragment : BaseFragment(), NotificationView, OnMoreListener {

    private lateinit var binding: NotificationListBinding
    private var adapter: ComicListAdapter? = null
    private var presenter: NotificationPresenter? = null

    /**
     * Next page to request; it starts at 1 and is incremented in onNotificationsLoaded on every
     * response, even an empty one, so onLoadMore asks for the page after the last one received.
     */
    private var page = 1

    /**
     * Comma-separated push_notification_id values built by deleteSelected, e.g. selected ids 4 and
     * 9 give "4,9"; it is handed to the presenter when the delete event arrives, so it must be
     * built before that event.
     */
    private var selectedIds: String? = null


    override fun onNetworkEvent(event: Any?) {
        if (event is NotifyEvent) {
            when (event.typeEvent) {
                NotifyEvent.TypeEvent.DELETE_NOTIFICATION -> deleteNotifications()
                // The payload is cast without a check, so this event must carry a Notification.
                NotifyEvent.TypeEvent.OPEN_NOTIFICATION -> handleNotificationClick(event.payLoad as Notification)
                NotifyEvent.TypeEvent.UNSELECTED_NOTIFICATION -> updateSelectIcons()
                NotifyEvent.TypeEvent.CHANGE_STATUS_NOTIFICATION -> {
                    val notification = event.payLoad as Notification
                    // The read mark goes to the presenter first, then the notification is opened
                    // just as for an open event.
                    presenter?.markAsRead(notification.push_notification_id)
                    handleNotificationClick(notification)
                }

                else -> {}
            }
        }
    }


    override fun updateTitle() {
        title = getString(R.string.label_notifi)
        binding.toolbarLayout.apply {
            titleText.text = title
        }

        super.updateTitle()
    }

    override fun shouldInitViews(): Boolean {
        return false
    }

    override fun provideBinding(): ViewBinding {
        return NotificationListBinding.inflate(layoutInflater)
    }

    override fun initBinding(bundle: Bundle?, binding: ViewBinding) {
        super.initBinding(bundle, binding)
        this.binding = binding as NotificationListBinding
        // initViews runs only after binding is assigned, because it reads binding throughout.
        initViews(bundle)
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the read-all visibility from the shared counter each time the fragment
        // resumes.
        refreshBadgeVisibility()
    }

    override fun initViews(bundle: Bundle?) {
        // This flag is set true when edit mode opens and false when it closes; setting up the
        // views starts it at false.
        MainActivity.isLoginRequested = false
        // Offline, no adapter or presenter is created, so adapter stays null; the root click
        // listener below relies on that null to run setup again later.
        if (!NetworkUtils.isConnected(activity)) {
            binding.noNetworkLayout.noNetworkView.visibility = View.VISIBLE
            binding.toolbarLayout.editButton.visibility = View.GONE
        } else {
            adapter = ComicListAdapter()
            binding.listView.setOnMoreListener(this)
            binding.listView.layoutManager = LinearLayoutManager(activity)
            presenter = NotificationPresenter()
            presenter!!.attachView(this)
            binding.toolbarLayout.editButton.visibility = View.VISIBLE
            // The first page load is posted to run 300 ms later instead of at once.
            Handler().postDelayed({ presenter?.loadPage(page) }, 300)
        }

        // The counter is zeroed before loading because onNotificationsLoaded adds one for every
        // status-1 entry it receives.
        MangaApplication.getInstance()?.counter = 0
        rootView?.setOnClickListener {
            if (NetworkUtils.isConnected(activity)) {
                if (!TextUtils.isEmpty(title)) {
                    (activity as BaseActivity?)?.updateActionBarTitle(title)
                }
                // When the connection is back and the list was never set up, this re-runs
                // initBinding, which calls initViews again with a new adapter and presenter.
                if (adapter == null) {
                    initBinding(bundle, binding!!)
                }
                binding!!.noNetworkLayout.noNetworkView.visibility = View.GONE
            } else {
                val msg = getString(R.string.label_not_connected)
                showToast(msg)
            }
        }

        binding.toolbarLayout.apply {
            backButton.setOnClickListener {
                requireActivity().onBackPressed()
            }

            // Entering edit mode swaps toolbars and redraws every row.
            editButton.setOnClickListener {
                editToolbar.visibility = View.VISIBLE
                selectedToolbar.visibility = View.GONE
                MainActivity.isLoginRequested = true
                adapter?.notifyDataSetChanged()
            }

            selectIcon.setOnClickListener { toggleSelectAll() }
            selectText.setOnClickListener { toggleSelectAll() }
            deleteIcon.setOnClickListener { deleteSelected() }
            cancelEditButton.setOnClickListener { resetSelection() }
        }



        // If setup ran offline the presenter is null and this click does nothing.
        binding.readAllButton.setOnClickListener {
            presenter?.markAllAsRead()
        }
    }


    private fun handleNotificationClick(notification: Notification) {
        // Types 17 and 18 need a logged-in user; otherwise opening waits for the login callback,
        // and a failed login leaves the notification unopened.
        when (notification.type) {
            17, 18 -> {
                if ((context as BaseActivity).isLoggedIn()) {
                    openNotification(notification)
                } else {
                    (context as BaseActivity?)?.requestLogin(object : BaseActivity.LoginCallback {
                        override fun onLoginSuccess() {

                            openNotification(notification)
                        }

                        override fun onLoginFailed() {

                        }
                    })
                    (context as BaseActivity?)?.startLogin()

                }
            }

            else -> {
                openNotification(notification)
            }
        }
    }

    /**
     * Packs the notification into string extras under the keys type, data, title and parent_id and
     * passes them with the hosting activity to NotificationHelper.dispatchNotify.
     */
    private fun openNotification(notification: Notification) {
        val bundle = Bundle()
        bundle.putString("type", notification.type.toString())
        bundle.putString("data", notification.data.toString())
        bundle.putString("title", notification.title)
        bundle.putString("parent_id", notification.parentId)
        NotificationHelper.dispatchNotify(requireActivity(), bundle)
    }

    private fun deleteNotifications() {
        // Uses the ids from the last deleteSelected call; onDeleteSuccess later removes the rows
        // still flagged as selected, so the selection must not change in between.
        presenter?.deleteNotifications(context, selectedIds)
    }

    private fun resetSelection() {

        binding.toolbarLayout.apply {
            selectedToolbar.visibility = View.VISIBLE
            editToolbar.visibility = View.GONE
        }
        MainActivity.isLoginRequested = false
        // Clears every row's isSelected flag, so leaving edit mode forgets the selection.
        for (i in 0 until adapter?.count()!!) {
            val notification = adapter!!.getItemData(i) as Notification
            if (notification.isSelected) {
                notification.isSelected = false
            }
        }

        adapter?.notifyDataSetChanged()
    }

    private fun updateSelectIcons() {
        val binders = adapter?.binders as List<*>

        // Counts selected notifications among the adapter's bound holders; with 5 holders, 5
        // selected shows the select-all icon, 2 selected shows the partial icon with an active
        // delete icon, and 0 greys delete out. With no holders, 0 >= 0 picks the select-all
        // branch.
        val count = binders
            .mapNotNull { (it as BaseViewHolder).getData() as? Notification }
            .count { it.isSelected }

        binding.toolbarLayout.apply {
            if (count >= binders.size) {
                selectIcon.setImageResource(R.drawable.ic_setting_select_all)
                deleteIcon.setImageResource(R.drawable.ic_setting_delete)
            } else if (count > 0) {
                selectIcon.setImageResource(R.drawable.ic_setting_choise)
                deleteIcon.setImageResource(R.drawable.ic_setting_delete)
            } else {
                selectIcon.setImageResource(R.drawable.ic_setting_choise)
                deleteIcon.setImageResource(R.drawable.ic_setting_delete_default)
            }
        }
    }



    private fun deleteSelected() {
        // Rebuilt from empty on each call, so older selections never leak in; if nothing is
        // selected the string stays empty and a toast asks for a selection instead of the popup.
        selectedIds = ""
        val binders = adapter?.binders as List<*>

        binders.mapNotNull { (it as BaseViewHolder).getData() as? Notification }
            .filter { it.isSelected }
            .forEach {
                selectedIds = if (selectedIds!!.isEmpty()) "${it.push_notification_id}"
                else "$selectedIds,${it.push_notification_id}"
            }

        if (selectedIds!!.isEmpty()) {
            showToast(getString(R.string.msg_notify_need_select))
        } else {
            (activity as BaseActivity?)?.showPopup(PopupDelNotifi())
        }
    }


    private fun toggleSelectAll() {
        // The Boolean from checkSelectAll, given the select icon and ic_setting_choise, decides
        // between selecting and clearing; both icons and every row's flag then follow that one
        // value.
        val shouldSelectAll = ToastUtils.checkSelectAll(
            activity, binding.toolbarLayout.selectIcon, R.drawable.ic_setting_choise
        )

        if (shouldSelectAll) {
            binding.toolbarLayout.apply {
                selectIcon.setImageResource(R.drawable.ic_setting_select_all)
                deleteIcon.setImageResource(R.drawable.ic_setting_delete)
            }
        } else {
            binding.toolbarLayout.apply {
                selectIcon.setImageResource(R.drawable.ic_setting_choise)
                deleteIcon.setImageResource(R.drawable.ic_setting_delete_default)
            }
        }
        val binders = adapter?.binders as List<*>

        for (i in binders.indices) {
            val data = (binders[i] as BaseViewHolder).getData()
            if (data is Notification) {
                data.isSelected = shouldSelectAll
            }
        }

        adapter?.notifyDataSetChanged()

    }


    override fun onError(errorType: ApiClient.RequestType) {
        try {
            // A session timeout goes to onSessionTimeout without touching the list; other errors
            // stop the refresh and load-more indicators and, when no rows exist, show the empty
            // view with the no-notification title.
            if (errorType == ApiClient.RequestType.SESSSION_TIME_OUT) {
                onSessionTimeout()
            } else {
                binding.listView.setRefreshing(false)
                binding.listView.setLoadingMore(false)
                if (adapter!!.count() < 1) {
                    binding.listView.showEmptyView(true)
                    val tvTitle =
                        binding.listView.emptyView.findViewById<TextView>(R.id.tv_empty_title)
                    tvTitle.text = this@NotificationFragment.resources.getString(R.string.label_no_notifi)
                }
            }
        } catch (e: Exception) {
            e.message!!
        }
    }

    override fun onNotificationsLoaded(listNotifi: List<Notification>) {
        page++
        if (listNotifi.isNotEmpty()) {
            for (noti in listNotifi) {
                // Each status-1 entry adds one to the shared counter that refreshBadgeVisibility
                // reads.
                if (noti.status == 1) MangaApplication.getInstance()?.counter = MangaApplication.getInstance()?.counter!! + 1
            }

            adapter?.addItems(listNotifi, true)
            // The adapter is attached to the list only while it holds at most 30 rows, that is
            // after the first page; later pages just add items to the adapter already attached.
            if (adapter!!.count() <= 30) {
                binding.listView.adapter = adapter
            }
            // A page shorter than 30 is taken as the last, e.g. 12 rows stop further load-more
            // requests; an empty response skips this whole block.
            if (listNotifi.size < 30) binding.listView.setNoMoreData()
            refreshBadgeVisibility()
        }
    }


    private fun refreshBadgeVisibility() {
        val counter = MangaApplication.getInstance()!!.counter
        // The read-all button shows only when more than two unread remain: a counter of 3 shows
        // it, 2 hides it.
        if (counter > 2) {
            binding.readAllButton.visibility = View.VISIBLE
        } else {
            binding.readAllButton.visibility = View.GONE
        }
    }

    override fun onDeleteSuccess(response: VegaObject<*>?) {
        val unreadIds: MutableList<Int> = ArrayList()

        val size = adapter!!.count()
        var minusCounter = 0
        // Walks backwards so removing index i does not shift indices still to visit; with rows 1
        // and 3 selected, row 3 goes first and row 1 is still at index 1.
        for (i in size - 1 downTo 0) {
            val noti = adapter!!.getItemData(i) as Notification
            if (noti.isSelected) {
                if (noti.status == 1) {
                    minusCounter++
                }
                adapter!!.removeBinder(i)
                adapter!!.notifyItemRemoved(i)
            }
        }


        // The counter drops only by the removed rows that had status 1.
        MangaApplication.getInstance()?.counter = MangaApplication.getInstance()?.counter!! - minusCounter

        adapter!!.notifyDataSetChanged()
        // When no rows remain, edit mode is closed, the empty view and its title are shown, and
        // the edit button is hidden.
        if (adapter!!.count() < 1) {
            refreshBadgeVisibility()
            resetSelection()
            binding.listView.showEmptyView(true)
            val tvTitle = binding.listView.emptyView.findViewById<TextView>(R.id.tv_empty_title)
            tvTitle.text = this@NotificationFragment.resources.getString(R.string.label_no_notifi)
            binding.toolbarLayout.editButton.visibility = View.GONE
        }
        binding.toolbarLayout.deleteIcon.setImageResource(R.drawable.ic_setting_delete_default)
    }

    override fun onMarkAllSuccess(message: Any) {
        val size = adapter!!.itemCount
        for (i in 0 until size) {
            val noti = adapter!!.getItemData(i) as Notification
            // Status 9 replaces the unread status on every row, matching the counter reset to 0
            // below.
            noti.status = 9
        }
        MangaApplication.getInstance()?.counter = 0
        adapter!!.notifyDataSetChanged()
        binding.readAllButton.visibility = View.GONE
    }

    override fun onLoadMore(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int) {
        // A positive item count loads the next page, using the current page number.
        if (overallItemsCount > 0) {
            presenter?.loadPage(page)
        }
    }
}
