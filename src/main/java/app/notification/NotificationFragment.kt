/*
 * Displays a paged notification list and lets the user open, multi-select, delete and mark
 * notifications as read. setupBinding stores the binding and then runs initViews, which creates
 * the adapter and a NotificationPresenter and asks for page 1. The presenter answers through the
 * NotificationView callbacks onNotificationsLoaded, onDeleted, onAllRead and onError, while row
 * actions arrive as NotifyEvent objects in onEventReceived. The unread count lives in
 * MangaApplication's position field, which this screen resets on entry, raises per unread item
 * loaded and rewrites after deletes.
 */
package app.notification

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.jalrolix.manwa.MangaApplication
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.model.Notification
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.popup.PopupDelNotifi
import com.vn.fa.base.model.VegaObject
import api2.ApiClient
import adapter.ComicListAdapter as ChapterAdapter
import app.ui.binding.NotificationListBinding as NotificationBinding
import network.NetworkUtils
import app.util.UiUtils
import widget.OnMoreListener as LoadMoreListener
import notification.NotificationPresenter
import notification.NotificationView
import notification.NotificationHelper

class NotificationFragment : BaseFragment(), NotificationView, LoadMoreListener {
    private lateinit var binding: NotificationBinding
    private var presenter: NotificationPresenter? = null
    private var adapter: ChapterAdapter? = null
    /**
     * Comma-separated push_notification_id values, rebuilt by showDeletePopup and sent by
     * deleteSelectedNotifications, so a delete uses whatever the last popup request collected.
     */
    private var selectedIds: String? = null
    /**
     * Next page to request, starting at 1; onNotificationsLoaded increments it after every result,
     * including an empty one.
     */
    private var page = 1

    override fun keepAlive(): Boolean {
        return false
    }

    /**
     * The title is stored before the toolbar text is set, so the retry handler in initViews can
     * reuse it.
     */
    override fun refreshTitle() {
        title = getString(R.string.label_notifi)
        binding.toolbarLayout.tvTitle.text = title
        super.refreshTitle()
    }

    /**
     * Runs from setupBinding, so binding is already assigned. When offline, only the no-network
     * layout is shown and neither adapter nor presenter is created.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // Selection mode starts off; the edit button sets this flag and exitSelectMode clears it.
        MainActivity.needsRefresh = false
        if (!NetworkUtils.isOnline(activity)) {
            binding.noNetworkLayout.container.visibility = View.VISIBLE
            binding.toolbarLayout.ivEdit.visibility = View.GONE

        } else {
            //initData
            this.adapter = ChapterAdapter()

            //initView
            binding.listView.setOnMoreListener(this)
            binding.listView.setLayoutManager(LinearLayoutManager(activity))

            //init Presenter
            presenter = NotificationPresenter()
            // The presenter reports back through this fragment's NotificationView callbacks.
            presenter?.attachView(this)
            binding.toolbarLayout.ivEdit.visibility = View.VISIBLE

            // Load notifications
            Handler().postDelayed({ presenter?.loadPage(page) }, 300)

        }

        // Reset app position when entering the notification screen so that the number of unread notifications is 0.
        MangaApplication.getApp()?.position = 0

        // Retry when a network error occurs
        retryButton?.setOnClickListener {
            // Retrying calls setupBinding with the same binding, which runs initViews again from
            // the top, re-checking the network and re-registering every listener.
            if (NetworkUtils.isOnline(activity)) {
                if (!TextUtils.isEmpty(title)) {
                    (activity as BaseActivity?)?.setTitle(title)
                }
                // Init binding
                setupBinding(savedInstanceState, binding)
                binding.noNetworkLayout.container.visibility = View.GONE
            } else {
                showToast(getString(R.string.label_not_connected))
            }
        }

        //init action on header
        binding.toolbarLayout.ivBack.setOnClickListener { requireActivity().onBackPressed() }
        // Enters selection mode: the edit bar replaces the title bar, and the list is redrawn so
        // rows can show their selection state.
        binding.toolbarLayout.ivEdit.setOnClickListener {
            binding.toolbarLayout.vEdit.visibility = View.VISIBLE
            binding.toolbarLayout.vTitle.visibility = View.GONE
            // Selection mode is active
            MainActivity.needsRefresh = true
            adapter?.notifyDataSetChanged()
        }
        binding.toolbarLayout.ivSelectAll.setOnClickListener { toggleSelectAll() }
        binding.toolbarLayout.tvSelectAll.setOnClickListener { toggleSelectAll() }
        binding.toolbarLayout.ivDelete.setOnClickListener {
            showDeletePopup()
        }

        // Exit selection mode on the notification screen
        binding.toolbarLayout.ivClose.setOnClickListener {
            exitSelectMode()
        }


        //handle action on footer
        binding.readAllButton.setOnClickListener { presenter?.retry() }
    }

    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)
        // Must be assigned before initViews, which reads the lateinit binding on almost every
        // line.
        this.binding = binding as NotificationBinding
        //initView
        initViews(savedInstanceState)
    }

    override fun createBinding(): ViewBinding {
        return NotificationBinding.inflate(layoutInflater)
    }


    /**
     * DELETE_NOTIFICATION relies on selectedIds from the latest showDeletePopup.
     * CHANGE_STATUS_NOTIFICATION marks the item read and then opens it, while OPEN_NOTIFICATION
     * only opens it. Other event types are ignored.
     */
    override fun onEventReceived(e: Any?) {
        if (e is NotifyEvent) {
            when ((e as NotifyEvent).typeEvent) {
                NotifyEvent.TypeEvent.DELETE_NOTIFICATION -> deleteSelectedNotifications()
                NotifyEvent.TypeEvent.CHANGE_STATUS_NOTIFICATION -> {
                    val notification = (e as NotifyEvent).payLoad as Notification
                    // Đánh dấu đã đọc
                    presenter?.markAsRead(notification.push_notification_id)
                    handleNotificationClick(notification)
                }

                NotifyEvent.TypeEvent.OPEN_NOTIFICATION -> {
                    val notification = (e).payLoad as Notification
                    handleNotificationClick(notification)
                }

                NotifyEvent.TypeEvent.UNSELECTED_NOTIFICATION -> updateSelectAllIcon()

                else -> {
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the read-all button each time the screen returns to the foreground, since the
        // unread count may have changed elsewhere.
        updateDeleteAllVisibility()
    }

    /**
     * Update the visibility of the "Mark all as read" button based on the number of unread notifications.
     */
    private fun updateDeleteAllVisibility() {
        // The button appears only when more than two unread notifications are counted, e.g.
        // position 3 shows it and position 2 hides it.
        if (MangaApplication.getApp()?.position!! > 2) {
            binding.readAllButton.visibility = View.VISIBLE
        } else {
            binding.readAllButton.visibility = View.GONE
        }
    }

    /**
     * Handle logic for selecting or deselecting all notifications (when the select-all icon is clicked).
     */
    private fun toggleSelectAll() {
        // True when the icon currently shows ic_setting_choise, the state that updateSelectAllIcon
        // uses for anything short of every row being selected.
        val isSelectedAll =
            UiUtils.isSameDrawable(activity, binding.toolbarLayout.ivSelectAll, R.drawable.ic_setting_choise)

        // From the ic_setting_choise state every Notification row is selected and the delete icon
        // turns active. Otherwise every row is deselected and both icons return to their idle
        // images.
        if (isSelectedAll) {
            //Select all
            binding.toolbarLayout.ivSelectAll.setImageResource(R.drawable.ic_setting_select_all)
            binding.toolbarLayout.ivDelete.setImageResource(R.drawable.ic_setting_delete)
            for (e in adapter!!.items) {
                val item = e.data
                if (item is Notification) {
                    item.isSelected = true
                }
            }
            adapter?.notifyDataSetChanged()
        } else {
            //Unselect all
            binding.toolbarLayout.ivSelectAll.setImageResource(R.drawable.ic_setting_choise)
            binding.toolbarLayout.ivDelete.setImageResource(R.drawable.ic_setting_delete_default)
            for (e in adapter!!.items) {
                val item = e.data
                if (item is Notification) {
                    item.isSelected = false
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Opens the notification detail screen.
     */
    private fun openNotificationDetail(notification: Notification) {
        // The type and data values are converted to strings, so NotificationHelper.handleNotify
        // receives only string extras.
        val bundleTag = Bundle().apply {
            putString("type", notification.type.toString())
            putString("data", notification.data.toString())
            putString("title", notification.title)
            putString("parent_id", notification.parentId)
        }
        NotificationHelper.handleNotify(requireActivity(), bundleTag)
    }

    /**
     * Handles logic for a single notification click:
     * If the notification type is 17 or 18, check login status and handle accordingly.
     * For all other notification types, simply open the detail screen.
     */
    private fun handleNotificationClick(notification: Notification) {
        // Types 17 and 18 open only for a logged-in user. Otherwise a callback is registered first
        // and the login screen shown, so the same notification opens after onLoginSuccess, and a
        // failed login does nothing.
        when (notification.type) {
            17, 18 -> {
                if ((context as BaseActivity?)?.isLoggedIn!!) {
                    openNotificationDetail(notification)
                } else {
                    (context as BaseActivity?)?.addCallback(object : BaseActivity.ActivityCallback {
                        override fun onLoginSuccess() {
                            openNotificationDetail(notification)
                        }

                        override fun onLoginFailed() {
                        }
                    })
                    (context as BaseActivity?)?.showLogin()
                }
            }

            else -> {
                openNotificationDetail(notification)
            }
        }
    }

    /**
     * Updates the select-all icon based on how many notifications are selected:
     * Select all
     * Deselect all
     */
    private fun updateSelectAllIcon() {
        // Counts selected Notification rows against all adapter items. Example: 5 items with 2
        // selected takes the middle branch, and 5 of 5 takes the first.
        var selectedCount = 0
        val notifications = adapter!!.items
        for (e in notifications) {
            val noti = e.data
            if (noti is Notification && noti.isSelected) selectedCount++
        }

        when {
            // An empty list also lands here, because 0 >= 0.
            selectedCount >= notifications.size -> {
                // If all are selected -> Select all
                binding.toolbarLayout.ivSelectAll.setImageResource(R.drawable.ic_setting_select_all)
                binding.toolbarLayout.ivDelete.setImageResource(R.drawable.ic_setting_delete)
            }

            selectedCount > 0 -> {
                // If some are selected -> Deselect all icon
                binding.toolbarLayout.ivSelectAll.setImageResource(R.drawable.ic_setting_choise)
                binding.toolbarLayout.ivDelete.setImageResource(R.drawable.ic_setting_delete)
            }

            else -> {
                // If none are selected -> Deselect icon + disabled delete icon
                binding.toolbarLayout.ivSelectAll.setImageResource(R.drawable.ic_setting_choise)
                binding.toolbarLayout.ivDelete.setImageResource(R.drawable.ic_setting_delete_default)
            }
        }
    }

    /**
     * Opens the delete popup if there are selected notifications.
     */
    private fun showDeletePopup() {
        // Rebuild the comma-separated ids of the selected notifications
        selectedIds = ""
        // Example: selected rows with ids 12, 15 and 20 give "12,15,20", since only the first id
        // skips the leading comma.
        val notifications = adapter!!.items
        for (i in notifications.indices) {
            val noti = notifications[i].data
            if (noti is Notification && noti.isSelected) {
                selectedIds = if (selectedIds!!.isEmpty()) {
                    "${noti.push_notification_id}"
                } else {
                    val tmp = "$selectedIds,"
                    "$tmp${noti.push_notification_id}"
                }
            }
        }
        // An empty string means nothing was selected, so a toast is shown instead of the
        // confirmation popup.
        if (selectedIds!!.isEmpty()) {
            // If no items are selected
            showToast(getString(R.string.msg_notify_need_select))
        } else {
            // Show delete popup
            (activity as BaseActivity?)?.showPopup(PopupDelNotifi())
        }
    }

    /**
     * Deletes the selected notifications in the selectedIds list.
     */
    private fun deleteSelectedNotifications() {
        // Passes the comma-separated string as built; the list itself is updated only later, in
        // onDeleted.
        presenter?.deleteNotifications(context, selectedIds)
    }

    /**
     * Exits selection mode on the notification screen.
     */
    private fun exitSelectMode() {
        // Change UI
        binding.toolbarLayout.vTitle.visibility = View.VISIBLE
        // Restores the title bar, clears the flag and deselects every row, casting each adapter
        // item to Notification.
        binding.toolbarLayout.vEdit.visibility = View.GONE
        // Selection mode is no longer active
        MainActivity.needsRefresh = false
        // Check for selected items and unselect them if any
        val notificationCount = adapter?.count()!!
        for (i in 0 until notificationCount) {
            val noti = (adapter?.getItemAt(i)) as Notification
            if (noti.isSelected) {
                noti.isSelected = false
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Walks from the last index down, so removing index i never shifts rows that have not been
     * visited yet. Rows still present are counted when status is 1 (unread).
     */
    override fun onDeleted(response: VegaObject<*>?) {
        val ids = ArrayList<String>()
        // Delete selected items with isSelected = true and count the remaining unread items.
        var unReadCount = 0
        for (i in adapter?.count()!! - 1 downTo 0) {
            val noti = adapter?.getItemAt(i) as Notification
            if (noti.isSelected) {
                // Delete if selected
                adapter?.removeAt(i)
                adapter?.notifyItemRemoved(i)
            } else {
                // Count unread items - status = 1 (Unread)
                if (noti.status == 1) {
                    unReadCount++
                }
            }
        }

        // Update the remaining unread items
        if (MangaApplication.getApp() != null) {
            // The unread count becomes the count of the remaining rows. Example: 5 rows with 2
            // deleted and 1 unread among the other 3 gives position 1.
            MangaApplication.getApp()!!.position = unReadCount
        }

        adapter?.notifyDataSetChanged()

        // When the list is empty, selection mode is left, the empty view gets its text and the
        // edit button is hidden, because there is nothing left to select.
        if (adapter?.count()!! < 1) {
            // When no other notifications exist
            updateDeleteAllVisibility()
            exitSelectMode()
            //show empty data
            binding.listView.setEmpty(true)
            val textView = binding.listView.getEmptyView().findViewById<TextView>(R.id.tv_empty_title)
            textView.text = resources.getString(R.string.label_no_notifi)
            //hind delete icn
            binding.toolbarLayout.ivEdit.visibility = View.GONE
        }
        // Reset delete icon when completed operation
        binding.toolbarLayout.ivDelete.setImageResource(R.drawable.ic_setting_delete_default)
    }

    /**
     * Requests the page that onNotificationsLoaded last advanced to, and only when the list
     * already has items.
     */
    override fun onLoadMore(totalItemPosition: Int, lastItemPosition: Int, total: Int) {
        if (totalItemPosition > 0) {
            presenter?.loadPage(page)
        }
    }

    override fun onNotificationsLoaded(listNotifi: List<Notification>) {
        // Advanced before the empty check, so even an empty result moves the next request to a
        // later page.
        page++
        if (listNotifi.isNotEmpty()) {
            // Count the number of unread items
            val count = listNotifi.size
            // Raises the shared unread count once per status-1 item, on top of the reset made in
            // initViews. Example: a page of 30 with 4 unread adds 4.
            for (i in 0 until count) {
                val noti = listNotifi[i]
                if (noti.status == 1) {
                    if (MangaApplication.getApp() !== null) {
                        MangaApplication.getApp()!!.position =
                            MangaApplication.getApp()?.position!! + 1
                    }
                }
            }
            adapter?.append(listNotifi, true)

            // The adapter is attached while it holds at most 30 items; after that, new pages are
            // appended to the adapter already attached.
            if (adapter?.count()!! <= 30) {
                binding.listView.setAdapter(adapter)
            }

            // A page shorter than 30 items is taken as the last one, so the load-more footer is
            // hidden.
            if (listNotifi.size < 30) {
                binding.listView.hideLoadMore()
            }

            updateDeleteAllVisibility()
        } else if (adapter?.count()!! < 1) {
            // Nothing was loaded at all, so show the empty view and hide the edit button
            binding.listView.setAdapter(adapter)
            binding.listView.isRefreshing = false
            binding.listView.setEmpty(true)
            val textView = binding.listView.getEmptyView().findViewById<TextView>(R.id.tv_empty_title)
            textView.text = resources.getString(R.string.label_no_notifi)
            binding.toolbarLayout.ivEdit.visibility = View.GONE
        }
    }

    /**
     * A session timeout is handed to onSessionTimeout. Any other error stops both the refresh and
     * load-more indicators and shows the empty view only if nothing has been loaded yet.
     */
    override fun onError(errorType: ApiClient.RequestType) {
        try {
            if (errorType === ApiClient.RequestType.SESSSION_TIME_OUT) {
                onSessionTimeout()
            } else {
                binding.listView.isRefreshing = false
                binding.listView.isLoadingMore = false
                if (adapter?.count()!! < 1) {
                    binding.listView.setEmpty(true)
                    val textView =
                        binding.listView.getEmptyView().findViewById<TextView>(R.id.tv_empty_title)
                    textView.text = resources.getString(R.string.label_no_notifi)
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while updating the views is caught here and goes no further.
            e.message!!
        }
    }

    /**
     * Marks every row read by setting status 9. The unread count drops to 0, so the read-all
     * button is hidden directly.
     */
    override fun onAllRead(message: Any) {
        // Change the status field to 9
        val count = adapter?.itemCount!!
        for (i in 0 until count) {
            val temp = adapter?.getItemAt(i) as Notification
            temp.status = 9
        }

        MangaApplication.getApp()?.position = 0
        adapter?.notifyDataSetChanged()
        //hide delete all
        binding.readAllButton.visibility = View.GONE
    }
}
