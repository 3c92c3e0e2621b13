/*
 * Runs the app's main screen: a four-tab view pager with a bottom tab bar, a toolbar, and a left
 * drawer that lists categories. On startup, onViewBound wires the views, asks MainViewModel for
 * config, fetches the app mode, tries to log in (from a stored user id or through an identify URL
 * whose body is posted back to the server), and asks for notification permission. The shared
 * AccountSession singleton decides which tabs open directly and when the drawer unlocks. Login
 * results go out as NotifyEvent posts on EventBus, and onEventReceived answers them by rebuilding
 * the drawer, locking or unlocking it, and showing the verify-mobile and terms dialogs. A
 * back-stack listener keeps the drawer lock and the toolbar icon in step with the fragments pushed
 * over the tabs.
 */
package com.jalrolix.manwa.main

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.home2.CategoryAdapter as CategoryListener
import api2.ApiClient
import auth.AuthApi as AuthCallbacks
import app.ui.binding.ActivityMainBinding as MainBinding
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.MangaApplication
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.customview.DrawerStateListener
import com.jalrolix.manwa.model.Account
import com.jalrolix.manwa.model.Category
import com.jalrolix.manwa.model.RulesPolicy
import com.jalrolix.manwa.model.Terms
import com.jalrolix.manwa.model.UrlIdentify
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.popup.PopupNotice
import com.vn.fa.base.model.VegaObject
import dialogs.SubscriptionStatusDialog as MessageDialog
import dialog.VerifyDialog
import app.home.MainPagerAdapter
import net.ixtemex.HttpMethod
import app.bookshelf.BookshelfFragment as ListFragment
import app.model.ShowRequirement
import app.comic.helper.ComicHelper as ComicNavigator
import network.NetworkUtils
import notification.NotificationHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import app.otp.OtpDialog
import app.profile.AccountFragment
import request.ApiRequest
import app.spoil.SpoilFragment
import popup.terms.TermsOfYouDialog
import app.util.AccountSession
import app.util.DefaultPrefs
import app.util.PushRegistry
import app.util.StringUtils
import app.util.UiUtils
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * onViewBound casts the binding it receives to MainBinding, which holds only while that binding is
 * the one createBinding inflates; every method that touches binding must run after that
 * assignment.
 */
class MainActivity : BaseActivity() {
    /**
     * Stays 0 until setupSystemUi stores SDK_INT, so onWindowFocusChanged does nothing before then
     * because 0 is below 19.
     */
    private var sdkVersion = 0
    /**
     * Set by the first back press at the root and cleared 2000 ms later by resetBackPressed; a
     * second press while it is true exits.
     */
    private var backPressedOnce = false

    /**
     * Assigned in onViewBound from R.id.leftDrawer; isDrawerOpen, openDrawer and setupDrawer
     * dereference it with !!, so calling them earlier throws.
     */
    private var leftDrawerView: View? = null
    private var drawerToggle: ActionBarDrawerToggle? = null

    /**
     * Replaced with a new list on every setupCategoryList call, and the adapter is handed that
     * same list.
     */
    private var categories: MutableList<Category>? = null
    private var categoryAdapter: CategoryListener? = null

    /**
     * Written only by setCurrentTab and reset to 0 on exit; updateDrawerState unlocks the drawer
     * only while this is 0.
     */
    private var currentTabIndex: Int = 0
    /**
     * One-shot request to open the drawer, consumed by updateDrawerState the first time it runs on
     * tab 0 with a logged-in session.
     */
    private var pendingAutoOpen: Boolean = false
    private var pagerAdapter: MainPagerAdapter? = null
    private var viewModel: MainViewModel? = null

    /**
     * Registered as a field initializer, so the registration happens before the activity starts,
     * as registerForActivityResult requires; every result is routed to
     * onNotificationPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> onNotificationPermissionResult(granted) }

    /**
     * Records the result, and on a denial on API 33+ picks a follow-up: if the system says a
     * rationale should be shown, the rationale dialog offers to ask again; otherwise the settings
     * dialog offers the app's settings page. A grant shows nothing.
     */
    private fun onNotificationPermissionResult(granted: Boolean) {
        notificationGranted = granted

        if (!granted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        showNotificationRationale()
                    } else {
                        showNotificationSettingsDialog()
                    }
                }
            }
        }
    }

    /**
     * Must run after viewModel is assigned in onViewBound, because of the !!. Both observers use
     * the activity as lifecycle owner, so updates arrive only while it is at least started.
     */
    private fun observeViewModel() {
        viewModel!!.configResult.observe(this) { forceUpdate ->
            handleForceUpdate(forceUpdate)
        }

        viewModel?.accountInfo?.observe(this) { account ->
            handleAccountLoaded(account)
        }
    }

    /**
     * Only isShow == 1 opens the update dialog; any other value is ignored.
     */
    private fun handleForceUpdate(forceUpdateResponse: ShowRequirement) {
        if (forceUpdateResponse.isShow == 1) {
            showUpdateDialog(this, forceUpdateResponse)
        }
    }

    /**
     * Saves the account first, then asks the session whether that made the user logged in. Only
     * then does it mirror the token, user id and mobile into prefs ("key userid" is what autoLogin
     * reads on the next start) and post UPDATE_ACCOUNT, which makes onEventReceived refresh the
     * drawer adapter.
     */
    private fun handleAccountLoaded(account: Account?) {
        AccountSession.getInstance()?.saveAccountWithType(account, "1")

        if (AccountSession.getInstance()!!.isLoggedIn) {
            DefaultPrefs.putDefaultString(this, "key access token", AccountSession.getInstance()?.account?.mAccessToken)
            DefaultPrefs.putDefaultString(this, "key userid", AccountSession.getInstance()?.account?.userId.toString())
            DefaultPrefs.putDefaultString(this, "key mobile", AccountSession.getInstance()?.account?.mobile)
            EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.UPDATE_ACCOUNT))
        }
    }

    /**
     * Appends eight fixed entries in drawer order, each pairing a label with a numeric id; it
     * never clears the list, so setupCategoryList passes a fresh one.
     */
    private fun fillCategories(list: MutableList<Category>) {
        list.add(Category(getString(R.string.label_login), 30))
        list.add(Category(getString(R.string.catogory_home), 8))
        list.add(Category(getString(R.string.category_picture), 18))
        list.add(Category(getString(R.string.category_flash_deal), 69))
        list.add(Category(getString(R.string.category_review), 96))
        list.add(Category(getString(R.string.category_contact), 19))
        list.add(Category(getString(R.string.category_send_qa), 11))
        list.add(Category(getString(R.string.category_service_agreement), 17))
    }

    /**
     * A popup appears only when access was granted and the message is non-empty; in every other
     * case nothing is shown.
     */
    private fun showMessagePopup(granted: Boolean, msg: String) {
        if (granted) {
            if (msg.isNotEmpty()) {
                val pop = PopupNotice.newInstance(msg)
                showPopup(pop)
            }
        }
    }

    private var notificationGranted: Boolean = false

    /**
     * Assigned at the start of onViewBound; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainBinding


    /**
     * The home and second tabs switch at once, while the list and account tabs go through an
     * account check in their own handlers.
     */
    private fun bindTabClicks() {
        binding.layoutTabHome.setOnClickListener { view ->
            showTabZero()
        }

        binding.layoutTabSecond.setOnClickListener { view ->
            onTabOneClick()
        }

        binding.layoutTabList.setOnClickListener { view ->
            onTabTwoClick()
        }

        binding.layoutTabAccount.setOnClickListener { view ->
            onTabThreeClick()
        }
    }

    /**
     * With an account in the session, clears pushed fragments, selects page 2 and asks a visible
     * ListFragment to refresh. Without one, checkLoginThenTab(2) runs, which ends in showTabTwo
     * only if access is granted.
     */
    private fun onTabTwoClick() {
        if (AccountSession.getInstance().account != null) {
            popBackStackAll()
            selectTab(2)
            binding.viewPager.currentItem = 2

            for (fragment in supportFragmentManager.fragments) {
                if (fragment != null && fragment.isVisible && fragment is ListFragment) {
                    fragment.refreshList()
                }
            }
        } else {
            checkLoginThenTab(2)
        }
    }

    /**
     * Same flow as the list tab, but for page 3 and a visible AccountFragment, whose UI is
     * refreshed.
     */
    private fun onTabThreeClick() {
        if (AccountSession.getInstance().account != null) {
            popBackStackAll()
            selectTab(3)
            binding.viewPager.currentItem = 3

            for (fragment in supportFragmentManager.fragments) {
                if (fragment != null && fragment.isVisible && fragment is AccountFragment) {
                    fragment.refreshUi()
                }
            }
        } else {
            checkLoginThenTab(3)
        }
    }

    private fun onTabOneClick() {
        popBackStackAll()
        selectTab(1)
        binding.viewPager.currentItem = 1
    }

    fun showTabZero() {
        popBackStackAll()
        selectTab(0)
        binding.viewPager.currentItem = 0
    }

    /**
     * Typefaces change only for indices 0..3, but the isSelected lines below run for any index.
     * For example, selectTab(5) clears the selection on all four tabs and leaves the typefaces as
     * they were.
     */
    private fun selectTab(index: Int) {
        // the tab at this index gets bold text, the others normal text
        if (index in 0..3) {
            val texts: MutableList<TextView> = mutableListOf(binding.tvTabHome, binding.tvTabSecond, binding.tvTabList, binding.tvTabAccount)
            var position: Int = 0
            for (textView in texts) {
                if (position == index) {
                    // The bold face is derived from tvTabHome's current typeface, so the font
                    // family is kept; unselected tabs fall back to the default family.
                    textView.setTypeface(binding.tvTabHome.getTypeface(), Typeface.BOLD)
                } else {
                    textView.setTypeface(null, Typeface.NORMAL)
                }
                position++
            }
        }

        binding.layoutTabHome.isSelected = (index == 0)
        binding.layoutTabSecond.isSelected = (index == 1)
        binding.layoutTabList.isSelected = (index == 2)
        binding.layoutTabAccount.isSelected = (index == 3)
    }

    /**
     * Looks only at the top entry. For example, an empty stack gives topIndex -1 and returns
     * false, and a top entry whose name contains "Home_screen" also returns false.
     */
    fun hasBackStackBeyondHome(): Boolean {
        val topIndex: Int = supportFragmentManager.backStackEntryCount - 1

        if (topIndex >= 0) {
            val entry: FragmentManager.BackStackEntry = supportFragmentManager.getBackStackEntryAt(topIndex)
            return !isHomeEntry(entry)
        }

        return false
    }

    /**
     * Runs on every back-stack change. With a non-home fragment on top, the hamburger becomes the
     * back icon and the drawer is locked closed. Otherwise the drawer is unlocked only on tab 0;
     * on the other tabs its lock mode is left unchanged.
     */
    private fun updateDrawerState() {
        val hasBack = hasBackStackBeyondHome()

        drawerToggle?.setDrawerIndicatorEnabled(!hasBack)

        if (hasBack) {
            lockDrawer()
        } else if (currentTabIndex == 0) {
            unlockDrawer()

            if (AccountSession.getInstance().isLoggedIn && pendingAutoOpen) {
                openDrawer()
                pendingAutoOpen = false
            }
        }
    }

    /**
     * Entries pushed without a name have a null name and therefore count as non-home.
     */
    protected fun isHomeEntry(entry: FragmentManager.BackStackEntry): Boolean {
        val name = entry.name
        return name != null && entry.name!!.contains("Home_screen")
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * The checks run in priority order: an open drawer takes the press, then a pushed fragment,
     * and only an empty stack reaches the exit logic. The count is read before popBackStack, so
     * count == 1 means the last pushed fragment is leaving, and the toolbar is hidden.
     */
    override fun onBackPressed() {
        if (isDrawerOpen()) {
            binding.drawerLayout.closeDrawers()
            return
        }

        hideKeyboard()

        val count = supportFragmentManager.backStackEntryCount

        if (count > 0) {
            supportFragmentManager.popBackStack()

            if (count == 1) {
                hideToolbar()
            }
        } else {
            handleBackExit()
        }
    }

    /**
     * Double-press to exit: a second press within 2000 ms clears the session's account and
     * finishes the activity, while the first press only shows a toast.
     */
    private fun handleBackExit() {
        if (backPressedOnce) {
            currentTabIndex = 0
            AccountSession.getInstance().setAccount(null)
            finish()
        } else {
            backPressedOnce = true
            showToast(getString(R.string.back_to_exit))

            // Handler() binds to the current thread's looper, here the main thread, so
            // resetBackPressed runs on the UI thread.
            Handler().postDelayed(this::resetBackPressed, 2000)
        }
    }

    private fun resetBackPressed() {
        backPressedOnce = false
    }

    /**
     * Passed to AuthCallbacks.requestAccess by requestPermissions; it forwards the result to
     * showMessagePopup.
     */
    private val permissionCallback = AuthCallbacks.Callback { granted, msg ->
        showMessagePopup(granted, msg)
    }

    /**
     * Toolbar navigation click. While a non-home fragment is on top it acts as back (pop and hide
     * the toolbar); otherwise it toggles the drawer and resyncs the toggle icon.
     */
    private val drawerClickListener = View.OnClickListener {
        if (hasBackStackBeyondHome()) {
            supportFragmentManager.popBackStack()
            hideToolbar()
        } else {
            if (isDrawerOpen()) {
                closeDrawer()
            } else {
                openDrawer()
            }

            drawerToggle!!.syncState()
        }
    }

    /**
     * The button labelled label_accept_permission requests the permission again, and the other
     * button only cancels the dialog.
     */
    private fun showNotificationRationale() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Notification Permission")
        builder.setMessage("Notification permission is required, Please allow notification permission from setting")
        builder.setNegativeButton(R.string.label_accept_permission) { dialog, which -> onRationaleAccept(dialog, which) }
        builder.setPositiveButton(R.string.label_denied_permission) { dialog, which -> onRationaleDeny(dialog, which) }
        builder.show()
    }

    /**
     * Relaunching sends the next result back to onNotificationPermissionResult, which may show one
     * of the two dialogs again after another denial.
     */
    private fun onRationaleAccept(dialog: DialogInterface, which: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun onRationaleDeny(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    /**
     * Registered in onViewBound, so every push or pop re-evaluates the drawer lock and the
     * indicator.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener { updateDrawerState() }

    /**
     * Posts the body fetched by checkIdentify as the "data" parameter. When code is 0 and the
     * saved account makes the session logged in, it mirrors the account into prefs, toasts the
     * server message (or a welcome text) and posts LOGIN_SUCCESS. A code-0 answer that does not
     * log in, a non-zero code or a null response all clear the account. onError leaves the session
     * untouched.
     */
    private fun postParseMpsData(body: String) {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["data"] = body

        ApiClient.obtainInstance()!!
            .buildPath(ApiClient.RequestType.POST_PARSEMPSDATA)
            .withParams(params)
            .withType<VegaObject<Account>>(object : TypeToken<VegaObject<Account>>() {}.type)
            .withMethod(HttpMethod.POST)
            .withCallback(object : ApiRequest.ResultCallback<VegaObject<Account>> {
                override fun onStart() {
                }

                override fun onSuccess(response: VegaObject<Account>?) {
                    if (response != null && response.code == 0) {
                        AccountSession.getInstance().saveAccountWithType(response.data, "1")

                        if (AccountSession.getInstance().isLoggedIn) {
                            DefaultPrefs.putDefaultString(this@MainActivity, "key access token", AccountSession.getInstance().account.mAccessToken)
                            DefaultPrefs.putDefaultString(this@MainActivity, "key userid", "" + AccountSession.getInstance().account.userId)
                            DefaultPrefs.putDefaultString(this@MainActivity, "key mobile", AccountSession.getInstance().account.mobile)

                            if (!StringUtils.isEmpty(response.message)) UiUtils.showToast(
                                this@MainActivity,
                                response.message
                            )
                            else UiUtils.showToast(
                                this@MainActivity,
                                this@MainActivity.resources.getString(R.string.label_welcome_user)
                            )

                            EventBus.getDefault()
                                .post(NotifyEvent(NotifyEvent.TypeEvent.LOGIN_SUCCESS))
                        } else {
                            // verify == -1 additionally posts DETECT_HIDE_NUMBER carrying the
                            // server message; the account is cleared either way afterwards.
                            if (AccountSession.getInstance().account.verify == -1) {
                                UiUtils.showToast(this@MainActivity, response.message)
                                EventBus.getDefault()
                                    .post(NotifyEvent(NotifyEvent.TypeEvent.DETECT_HIDE_NUMBER, response.message))
                            }

                            if (!StringUtils.isEmpty(response.message)) UiUtils.showToast(
                                this@MainActivity,
                                response.message
                            )
                            AccountSession.getInstance().setAccount(null)
                        }
                    } else {
                        UiUtils.showToast(
                            this@MainActivity,
                            response?.message ?: resources.getString(R.string.label_error_common)
                        )
                        AccountSession.getInstance().setAccount(null)
                    }
                }

                override fun onError(t: Throwable) {

                }
            })
            .execute()
    }

    /**
     * On API 33+ the permission is requested only when it is missing and no rationale is pending;
     * when the system says a rationale should be shown, this call does nothing.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * Builds a new list, adapter and layout manager on every call. It is reached from
     * fetchAppMode, from LOGIN_SUCCESS, and through updateDrawerMenu and loadCategories.
     */
    fun setupCategoryList() {
        this.categories = ArrayList<Category>()

        fillCategories(this.categories!!)

        categoryAdapter = CategoryListener(this, this.categories!!)
        binding.leftMenu.rvCategory.layoutManager = LinearLayoutManager(this)
        binding.leftMenu.rvCategory.adapter = categoryAdapter
        categoryAdapter?.notifyDataSetChanged()
    }

    /**
     * The button labelled label_accept_permission opens the app's settings page, and the other
     * button only cancels the dialog.
     */
    private fun showNotificationSettingsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Notification Permission")
        builder.setMessage("Notification permission is required, Please allow notification permission from setting")
        builder.setNegativeButton(R.string.label_accept_permission) { dialog, which -> openAppSettings(dialog, which) }
        builder.setPositiveButton(R.string.label_denied_permission) { dialog, which -> onSettingsDeny(dialog, which) }
        builder.show()
    }

    /**
     * Sends the OS name and the app version. The returned value is never read: the drawer list is
     * built on any non-null success and also on error, so only a null success leaves it unbuilt.
     */
    private fun fetchAppMode() {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["os"] = "android"
        params["app_version"] = StringUtils.getAppVersion(this)

        ApiClient.obtainInstance()!!
            .buildPath(ApiClient.RequestType.GET_APPMODE)
            .withParams(params)
            .withType<VegaObject<Int>>(object : TypeToken<VegaObject<Int>>() {}.type)
            .withCallback(object : ApiRequest.ResultCallback<VegaObject<Int>> {
                override fun onStart() {
                }

                override fun onSuccess(response: VegaObject<Int>?) {
                    if (response != null) {
                        setupCategoryList()
                    }
                }

                override fun onError(t: Throwable) {
                    setupCategoryList()
                }
            })
            .execute()
    }

    /**
     * The "package:" URI targets this app's own details page in system settings.
     */
    private fun openAppSettings(dialog: DialogInterface, which: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:" + packageName)
        startActivity(intent)
    }

    /**
     * Stores the SDK level for onWindowFocusChanged and applies the visibility flag value 4098 to
     * the decor view; the change listener it installs does nothing.
     */
    private fun setupSystemUi() {
        this.sdkVersion = Build.VERSION.SDK_INT

        window.decorView.systemUiVisibility = 4098

        val decorView = window.decorView
        decorView.setOnSystemUiVisibilityChangeListener { visibility -> onSystemUiChanged(visibility) }
    }

    private fun onSettingsDeny(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    /**
     * Restores the flags from setupSystemUi whenever the window regains focus, on API 19 and
     * above.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (this.sdkVersion >= 19) {
            if (hasFocus) window.decorView.systemUiVisibility = 4098
        }
    }

    /**
     * Throws if called before onViewBound has set leftDrawerView.
     */
    fun isDrawerOpen(): Boolean {
        return binding.drawerLayout != null && binding.drawerLayout.isDrawerOpen(leftDrawerView!!)
    }

    fun openDrawer() {
        binding.drawerLayout.openDrawer(leftDrawerView!!)
    }

    fun closeDrawer() {
        binding.drawerLayout.closeDrawers()
    }

    /**
     * Besides unlocking, it turns the hamburger back on and resyncs it, undoing the back icon that
     * updateDrawerState shows while fragments are stacked.
     */
    private fun unlockDrawer() {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)


        drawerToggle?.setDrawerIndicatorEnabled(true)
        drawerToggle?.syncState()
    }

    /**
     * Closes first, then locks closed, so the drawer can't be left open while locked.
     */
    fun lockDrawer() {
        binding.drawerLayout.closeDrawers()
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    private fun onSystemUiChanged(visibility: Int) {}

    /**
     * A GET with no parameters. When it returns code 0 and a non-empty url, that URL is fetched on
     * a new thread and a 200 body is handed to postParseMpsData, which performs the login. A
     * non-200 status or an IOException ends silently. A failed check toasts and clears the
     * account, and onError does nothing visible.
     */
    private fun checkIdentify() {
        val params: MutableMap<String, String> = LinkedHashMap()

        ApiClient.obtainInstance()!!
            .buildPath(ApiClient.RequestType.POST_CHECKIDENTIFY)
            .withParams(params)
            .withType<VegaObject<UrlIdentify>>(object : TypeToken<VegaObject<UrlIdentify>>() {}.type)
            .withMethod(HttpMethod.GET)
            .withCallback(object : ApiRequest.ResultCallback<VegaObject<UrlIdentify>> {
                override fun onStart() {
                }

                override fun onSuccess(response: VegaObject<UrlIdentify>?) {
                    if (response != null && response.code == 0 && response.data != null) {
                        val urlIdentify = response.data
                        if (!StringUtils.isEmpty(urlIdentify!!.url)) {
                            val activity: MainActivity = this@MainActivity

                            // OkHttp's execute is synchronous, so the call runs on its own thread
                            // rather than on the UI thread.
                            Thread {
                                val request = Request.Builder().url(urlIdentify.url!!).build()
                                try {
                                    val resData = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request))
                                    if (resData.code == 200) {
                                        val data = resData.body
                                        activity.postParseMpsData(data!!.string())
                                    }
                                    // Closing releases the connection for both 200 and non-200
                                    // responses; when an IOException is thrown before this line,
                                    // it is skipped.
                                    resData.close()
                                } catch (e: IOException) {
                                }
                            }.start()
                        }
                    } else {
                        UiUtils.showToast(
                            this@MainActivity,
                            response?.message ?: resources.getString(R.string.label_error_common)
                        )
                        AccountSession.getInstance().setAccount(null)
                    }
                }

                override fun onError(t: Throwable) {
                    t.message ?: "loi"
                }
            })
            .execute()
    }

    private fun requestPermissions() {
        AuthCallbacks.requestAccess(this, this.permissionCallback, true)
    }

    /**
     * Extras on the launch intent are shown as a message through NotificationHelper after a 3000
     * ms delay.
     */
    private fun handleIntentExtras() {
        val extras = getIntent().getExtras()

        if (extras != null) Handler().postDelayed({ NotificationHelper.showFromBundle(this@MainActivity, extras) }, 3000)
    }

    /**
     * Locks the drawer until login succeeds. With no stored user id, it starts checkIdentify only
     * when the connection type equals 2. With an id, it sends the push registration id to
     * auto-login, and on success a welcome toast appears 500 ms later while LOGIN_SUCCESS unlocks
     * the drawer. Any other outcome clears the account.
     */
    private fun autoLogin() {
        val userId = DefaultPrefs.getSharedPreferences(MangaApplication.getAppContext(), "key userid")

        lockDrawer()
        if (StringUtils.isEmpty(userId)) {
            if (NetworkUtils.getConnectionType(this) == 2) {
                checkIdentify()
            }
        } else {
            val params: MutableMap<String, String> = LinkedHashMap()
            params["pushnoti_id"] = PushRegistry.getRegistrationId(this)

            ApiClient.obtainInstance()!!
                .buildPath(ApiClient.RequestType.GET_AUTOLOGIN)
                .withParams(params)
                .withType<VegaObject<Account>>(object : TypeToken<VegaObject<Account>>() {}.type)
                .withMethod(HttpMethod.GET)
                .withCallback(object : ApiRequest.ResultCallback<VegaObject<Account>> {
                    override fun onStart() {
                    }

                    override fun onSuccess(response: VegaObject<Account>?) {
                        if (response != null && response.code == 0) {
                            AccountSession.getInstance().saveAccountWithType(response.data, "1")

                            if (AccountSession.getInstance().isLoggedIn) {
                                Handler().postDelayed({
                                    Toast.makeText(
                                        this@MainActivity,
                                        this@MainActivity.resources.getString(R.string.label_welcome_user),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }, 500)
                                EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.LOGIN_SUCCESS))
                            } else {
                                UiUtils.showToast(
                                    this@MainActivity,
                                    this@MainActivity.resources.getString(R.string.label_error_common)
                                )
                                AccountSession.getInstance().setAccount(null)
                            }
                        } else {
                            UiUtils.showToast(
                                this@MainActivity,
                                response?.message ?: resources.getString(R.string.label_error_common)
                            )
                            AccountSession.getInstance().setAccount(null)
                            lockDrawer()
                        }
                    }

                    override fun onError(t: Throwable) {
                    }
                })
                .execute()
        }
    }

    /**
     * Runs the one-time access request; when access is granted, the target tab opens 1000 ms
     * later. The Int message is ignored.
     */
    private fun checkLoginThenTab(tabIndex: Int) {
        AuthCallbacks.requestAccessOnce(UiUtils.getActivity(this), { granted, msg ->
            onLoginChecked(tabIndex, granted, msg)
        }, true)
    }

    private fun onLoginChecked(tabIndex: Int, granted: Boolean, msg: Int) {
        if (granted) {
            Handler().postDelayed({ openTabAfterLogin(tabIndex) }, 1000)
        }
    }

    /**
     * Posts LOGIN_SUCCESS before switching, so onEventReceived rebuilds the drawer and shows any
     * login dialogs. Index 2 opens the list tab with a refresh, 3 opens the account tab and
     * refreshes a visible AccountFragment, and any other index only posts the event.
     */
    private fun openTabAfterLogin(tabIndex: Int) {
        EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.LOGIN_SUCCESS))

        if (tabIndex != 2) {
            if (tabIndex == 3) {
                showTabThree()

                for (fragment in supportFragmentManager.fragments) {
                    if (fragment != null && fragment.isVisible && fragment is AccountFragment) {
                        fragment.refreshUi()
                    }
                }
            }
        } else {
            showTabTwo()
        }
    }

    /**
     * Stores a Firebase token only when no registration id is saved yet, so an existing id is
     * never replaced here.
     */
    private fun registerPushToken() {
        val token = PushRegistry.getRegistrationId(this)

        if (token.isEmpty()) {
            PushRegistry.storeRegistrationId(this, FirebaseInstanceId.getInstance().token)
        }
    }

    /**
     * Dispatches by event type. LOGIN_SUCCESS shows the verify dialog, rebuilds and unlocks the
     * drawer, and, when showConfirmPolicy is 1, shows the terms dialog once.
     * TermsOfYouDialog.accepted is set before showing, so later logins skip it.
     */
    override fun onEventReceived(event: Any?) {
        super.onEventReceived(event)
        if (event is NotifyEvent) {
            if (event.typeEvent === NotifyEvent.TypeEvent.LOGIN_SUCCESS) {
                showVerifyMobileDialog()


                categoryAdapter?.notifyDataSetChanged()
                setupCategoryList()
                unlockDrawer()

                if (AccountSession.getInstance()?.account?.showConfirmPolicy == 1) {
                    if (!TermsOfYouDialog.accepted) {
                        TermsOfYouDialog.accepted = true

                        // Six entries built from content1..content6: the first three get true as
                        // their third argument and the last three get false.
                        val items: MutableList<Terms> = java.util.ArrayList()
                        val rulesPolicy: RulesPolicy? = AccountSession.getInstance()?.account?.rulesPolicy
                        items.add(Terms(rulesPolicy?.content1, false, true))
                        items.add(Terms(rulesPolicy?.content2, false, true))
                        items.add(Terms(rulesPolicy?.content3, false, true))
                        items.add(Terms(rulesPolicy?.content4, false, false))
                        items.add(Terms(rulesPolicy?.content5, false, false))
                        items.add(Terms(rulesPolicy?.content6, false, false))
                        TermsOfYouDialog(this, items).show()
                    }
                }
            } else if (event.typeEvent === NotifyEvent.TypeEvent.LOGOUT) {
                // On logout the drawer is locked again and a visible SpoilFragment reloads its
                // posts.
                lockDrawer()

                for (fragment in supportFragmentManager.fragments) {
                    if (fragment != null && fragment.isVisible && fragment is SpoilFragment) {
                        fragment.reloadPosts()
                    }
                }
            } else if (event.typeEvent === NotifyEvent.TypeEvent.BUY_COMIC_CHAPTER_RETAIL_SUCCESS) {
                categoryAdapter?.notifyDataSetChanged()
            } else if (event.typeEvent === NotifyEvent.TypeEvent.DISPLAY_MESSAGE_ACTION) {
                // The payload is cast without a check, so any non-Bundle payload throws
                // ClassCastException.
                val bundle = event.payLoad as Bundle
                NotificationHelper.showFromBundle(this, bundle)
            } else if (event.typeEvent === NotifyEvent.TypeEvent.CHECK_AUTO_LOGIN) {
                // Auto-login and the app-mode fetch are rerun only while the session is not logged
                // in, so repeated events after login do nothing.
                if (!AccountSession.getInstance().isLoggedIn) {
                    autoLogin()
                    fetchAppMode()
                }
            } else if (event.typeEvent === NotifyEvent.TypeEvent.UPDATE_ACCOUNT) {
                categoryAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Kept so a second verify dialog is not opened while one is showing; only this class can
     * replace it.
     */
    var verifyDialog: VerifyDialog? = null
        private set

    /**
     * Applies only to "fb" or "google" accounts with show_verify_mobile == 1. On verify, a
     * verify_mobile_status of 0 opens the OTP dialog, and confirming it reloads the account
     * through the view model (which reaches handleAccountLoaded) and shows a type-4 message with
     * the phone. Any other status shows a type-3 message with the stored mobile. The verify dialog
     * is dismissed in both cases.
     */
    private fun showVerifyMobileDialog() {
        val type = AccountSession.getInstance()?.account?.type
        if (type == "fb" || type == "google") {
            if (AccountSession.getInstance()?.account?.show_verify_mobile == 1) {
                if (verifyDialog != null && verifyDialog!!.isShowing) return

                verifyDialog = VerifyDialog(this)
                verifyDialog!!.setListener(object : VerifyDialog.Listener {
                    override fun onVerify() {
                        val isDisplayOtpConfirm = AccountSession.getInstance()?.account?.verify_mobile_status == 0
                        if (isDisplayOtpConfirm) {
                            val dialog = OtpDialog(this@MainActivity)
                            dialog.setListener(object : OtpDialog.ConfirmListener {
                                override fun onConfirm(phone: String) {
                                    dialog.dismiss()

                                    viewModel?.loadAccountInfo(this@MainActivity)
                                    // This val shadows the OtpDialog named dialog, which has
                                    // already been dismissed on the line above.
                                    val dialog = MessageDialog(this@MainActivity)
                                    dialog.setType(4)
                                    dialog.setMessage(phone)
                                    dialog.show()
                                }
                            })
                            dialog.show()
                        } else {
                            val dialog = MessageDialog(this@MainActivity)
                            dialog.setType(3)
                            dialog.setMessage(AccountSession.getInstance()?.account?.mobile.toString())
                            dialog.show()
                        }

                        verifyDialog?.dismiss()
                    }
                })
                verifyDialog?.show()
            }
        }
    }

    /**
     * The order matters: binding and viewModel come before observeViewModel, leftDrawerView before
     * setupDrawer, and setupToolbar before setupDrawer, because setupDrawer dereferences
     * supportActionBar, which exists only after setSupportActionBar. FirebaseApp is initialized
     * before registerPushToken asks FirebaseInstanceId for a token.
     */
    override fun onViewBound(bundle: Bundle?, binding: ViewBinding) {
        super.onViewBound(bundle, binding)
        this.binding = binding as MainBinding
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        viewModel?.loadConfig()

        setupSystemUi()
        observeViewModel()

        supportFragmentManager.addOnBackStackChangedListener(backStackListener)

        // A companion-level flag that is true from here until onDestroy.
        isActive = true
        leftDrawerView = findViewById<View>(R.id.leftDrawer)

        bindTabClicks()
        setupToolbar()
        setupDrawer()
        setupPager()

        fetchAppMode()
        autoLogin()
        requestPermissions()

        FirebaseApp.initializeApp(this)
        registerPushToken()
        handleIntentExtras()

        // clear số lần hiển thị popup login
        DefaultPrefs.putDefaultInt(this, "KEY_NUMBER_SUGGEST_LOGIN", 0)

        requestNotificationPermission()
    }

    /**
     * Sets the action bar only when the toolbar view exists; setupDrawer assumes one was set.
     */
    private fun setupToolbar() {
        if (binding.toolbarLayout.toolbar != null) {
            setSupportActionBar(binding.toolbarLayout.toolbar)
        }
    }

    /**
     * Sizes the drawer to 21/24 of the screen width, multiplying before dividing. For example,
     * 1080 px gives 1080*21 = 22680 and 22680/24 = 945 px.
     */
    private fun setupDrawer() {
        val screenWidth = resources.displayMetrics.widthPixels
        val drawerWidth = screenWidth * 21 / 24
        val params = leftDrawerView!!.getLayoutParams() as DrawerLayout.LayoutParams
        params.width = drawerWidth
        leftDrawerView!!.setLayoutParams(params)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // Both overrides only delegate to super.
        drawerToggle = object : ActionBarDrawerToggle(this@MainActivity, drawerLayout, binding.toolbarLayout.toolbar, R.string.drawer_open, R.string.drawer_close) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
            }
        }

        // Passed to setDrawerArrowDrawable, so it draws the toggle's hamburger and arrow.
        val drawerListener = DrawerStateListener(this@MainActivity)

        drawerToggle?.setDrawerIndicatorEnabled(true)
        drawerToggle?.setDrawerArrowDrawable(drawerListener)

        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // While the indicator is disabled by updateDrawerState, the toggle shows ic_back, and its
        // clicks go to drawerClickListener instead of opening the drawer.
        drawerToggle?.setHomeAsUpIndicator(R.drawable.ic_back)
        drawerToggle?.setToolbarNavigationClickListener(drawerClickListener)
        drawerLayout.setDrawerListener(drawerToggle)
        drawerToggle?.syncState()
    }

    /**
     * Public form of the list-tab switch, used after a login by openTabAfterLogin; it skips the
     * account check that onTabTwoClick makes.
     */
    fun showTabTwo() {
        popBackStackAll()
        selectTab(2)
        binding.viewPager.currentItem = 2

        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null && fragment.isVisible && fragment is ListFragment) {
                fragment.refreshList()
            }
        }
    }

    fun showTabThree() {
        popBackStackAll()
        selectTab(3)
        binding.viewPager.currentItem = 3
    }

    /**
     * Repeats an inclusive pop of the whole stack once per entry counted at the start; an empty
     * stack makes zero calls. popBackStack is asynchronous, so the pops are queued rather than
     * applied immediately, and any exception is caught.
     */
    private fun popBackStackAll() {
        val count = supportFragmentManager.backStackEntryCount

        for (i in 0..<count) {
            try {
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } catch (e: Exception) {
                e.message!!
            }
        }
    }

    /**
     * GONE removes the toolbar from the layout, not only from sight.
     */
    fun hideToolbar() {
        binding.toolbarLayout.toolbar.setVisibility(View.GONE)
    }

    /**
     * With offscreenPageLimit 4, any page within 4 of the current one stays created, and the tab
     * indices 0..3 are never more than 3 apart, so switching tabs keeps the other tab fragments
     * alive.
     */
    fun setupPager() {
        pagerAdapter = MainPagerAdapter(this@MainActivity.supportFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.offscreenPageLimit = 4

        showHomeTab()
    }

    fun showHomeTab() {
        popBackStackAll()
        selectTab(0)
        binding.viewPager.currentItem = 0
    }

    /**
     * Only updateDrawerState reads this, to decide whether the drawer may unlock.
     */
    fun setCurrentTab(index: Int) {
        currentTabIndex = index
    }

    /**
     * Arms the one-time drawer auto-open that updateDrawerState performs on tab 0 once the user is
     * logged in.
     */
    fun setPendingAutoOpen(pending: Boolean) {
        pendingAutoOpen = pending
    }

    // The names the tabs and the drawer call these by.
    fun setPendingDrawerClose(pending: Boolean) = setPendingAutoOpen(pending)

    fun setupHomeTab() = showHomeTab()

    fun showTab0() = showTabZero()

    fun showTab2() = showTabTwo()

    fun updateDrawerMenu() = setupCategoryList()

    fun loadCategories() = setupCategoryList()

    override fun isMainScreen(): Boolean {
        return true
    }

    override fun createBinding(): ViewBinding {
        return MainBinding.inflate(layoutInflater)
    }

    /**
     * Clears the companion isActive flag before the base class tears down.
     */
    override fun onDestroy() {
        isActive = false
        super.onDestroy()
    }

    /**
     * Replaces a null or empty categories list with an empty one. The adapter keeps its own
     * reference to the list from setupCategoryList, so this does not change the drawer.
     */
    override fun onResume() {
        super.onResume()

        if (this.categories == null || this.categories?.size!! < 1) this.categories = ArrayList<Category>()

        if (pendingLoginRefresh) {
            // The flag is cleared before the refresh, so one set request triggers exactly one
            // ComicNavigator.refresh.
            pendingLoginRefresh = false
            ComicNavigator.refresh(this)
        }
    }



    override fun onPause() {
        super.onPause()
    }

    companion object {
        @JvmField
        var isResumedFlag: Boolean = false
        @JvmField
        var isVisibleFlag: Boolean = false
        @JvmField
        var isLoggedInFlag: Boolean = false

        @JvmField
        var needsRefresh: Boolean = false
        @JvmField
        var pendingLoginRefresh: Boolean = false

        private var isActive = false

        // The names the shelf, follow and notification screens use for the flags above.
        var isStartupDone: Boolean
            get() = isResumedFlag
            set(value) { isResumedFlag = value }
        var isWelcomeShown: Boolean
            get() = isVisibleFlag
            set(value) { isVisibleFlag = value }
        var isLoginRequested: Boolean
            get() = needsRefresh
            set(value) { needsRefresh = value }

        /**
         * Shows a non-cancelable update popup, so back and outside taps don't close it. With
         * forceUpdate 0 both buttons dismiss it. With any other value, agree leaves it open, and
         * cancel finishes the context only when it is a MainActivity; for example, forceUpdate 1
         * with another context makes cancel do nothing.
         */
        fun showUpdateDialog(context: Context, updateRequest: ShowRequirement) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.popup_update_app)
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            // ColorDrawable(0) gives the dialog window a fully transparent background.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))

            val tvMessage = dialog.findViewById<TextView>(R.id.tvMessage)
            val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
            val tvArgree = dialog.findViewById<TextView>(R.id.tvArgree)
            tvMessage.text = updateRequest.message

            tvArgree.setOnClickListener { view ->
                // 0: optional update, the popup can be closed
                if (updateRequest.forceUpdate == 0) {
                    dialog.dismiss()
                }
                try {
                    // A malformed url, or no app able to view it, throws here; the exception is
                    // printed and the popup stays as it was.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateRequest.url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            tvCancel.setOnClickListener { view ->
                if (updateRequest.forceUpdate != 0) {
                    if (context is MainActivity) {
                        context.finish()
                    }
                } else {
                    dialog.dismiss()
                }
            }

            dialog.setCancelable(false)
            dialog.show()
        }
    }
}
