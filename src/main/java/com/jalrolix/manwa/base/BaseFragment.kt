/*
 * Serves as the base fragment whose own layout is the no-network screen and which builds no view
 * binding of its own. setupBinding colors the status bar black when the fragment in main_container
 * is a HomeFragment and uses the primary dark color otherwise. It also wires a retry button that,
 * once the network is back, restores the toolbar title and reruns setupBinding. After 500 ms the
 * retry sends a REFRESH_FRAGMENT event to this fragment. onResume restores the title and the black
 * status bar, and onSessionTimeout posts a SESSIONTIMEOUT event once per instance.
 */
package com.jalrolix.manwa.base

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import app.base.BindingFragment
import network.NetworkUtils
import app.home2.HomeFragment

import butterknife.BindView

import com.jalrolix.manwa.R
import com.jalrolix.manwa.`object`.NotifyEvent

import org.greenrobot.eventbus.EventBus

import androidx.viewbinding.ViewBinding

open class BaseFragment : BindingFragment() {
    /**
     * Injected by ButterKnife from no_network_content; stays null when the inflated layout has no
     * such view.
     */
    @BindView(R.id.no_network_content)
    @JvmField
    var viewNoNetwork: View? = null

    /**
     * Null leaves the toolbar untouched, an empty string clears it, and any other text replaces
     * it; see refreshTitle.
     */
    @JvmField
    protected var title: String? = null
    protected var retryButton: TextView? = null

    /**
     * Not open, so refreshTitle's check always passes for every subclass.
     */
    fun isNetworkCheckEnabled(): Boolean {
        return true
    }

    override fun shouldCheckNetwork(): Boolean {
        return true
    }

    /**
     * Starts true and only onSessionTimeout clears it, so one fragment instance posts
     * SESSIONTIMEOUT at most once.
     */
    private var sessionTimeoutShown = true

    protected override val layoutRes: Int
        protected get() = R.layout.fragment_no_network

    protected override fun inflateBinding(parent: ViewGroup?): ViewBinding? {
        return null
    }

    override fun createBinding(): ViewBinding? {
        return null
    }

    /**
     * Snapshot taken in setupBinding; onResume checks this stored value rather than looking the
     * container up again.
     */
    private var currentFragment: Fragment? = null

    protected override fun setupBinding(arg: Bundle?, binding: ViewBinding) {
        val window = requireActivity().window
        currentFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.main_container)
        if (currentFragment != null && currentFragment is HomeFragment) {
            window.statusBarColor = Color.BLACK
        } else {
            window.statusBarColor = resources.getColor(R.color.colorPrimaryDark)
        }

        // The !! throws if the content view is not created yet. A layout without btn_retry leaves
        // retryButton null and no listener is set.
        retryButton = getContentView()!!.findViewById(R.id.btn_retry)
        if (retryButton != null) {
            // When the network is available, setupBinding reruns with the same arg and binding,
            // which sets this listener again. The no-network view is hidden and a refresh is
            // scheduled; otherwise only a toast is shown.
            retryButton!!.setOnClickListener { v: View? ->
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    if (!TextUtils.isEmpty(title)) {
                        // Throws ClassCastException if the host activity is not a BaseActivity;
                        // refreshTitle makes the same cast.
                        val activity = activity as BaseActivity
                        activity.setToolbarTitle(title!!)
                    }
                    setupBinding(arg, binding)
                    showNoNetwork(false)
                    // The 500 ms delay lets the rebuilt content settle before the refresh event is
                    // handled.
                    Handler().postDelayed({ refreshFragment(this@BaseFragment) }, 500)
                } else {
                    showToast(getString(R.string.label_not_connected))
                }
            }
        }
    }

    /**
     * Calls the fragment's own onSessionTimeoutEvent directly, so the REFRESH_FRAGMENT event never
     * goes through EventBus.
     */
    private fun refreshFragment(fragment: BaseFragment) {
        fragment.onSessionTimeoutEvent(
            NotifyEvent(
                NotifyEvent.TypeEvent.REFRESH_FRAGMENT
            )
        )
    }

    override fun onResume() {
        super.onResume()
        refreshTitle()

        // Puts black back if another screen changed the status bar while this fragment was paused.
        if (currentFragment != null && currentFragment is HomeFragment && requireActivity().window.statusBarColor != Color.BLACK) {
            requireActivity().window.statusBarColor = Color.BLACK
        }
    }

    @JvmName("retryButtonView")
    protected fun getRetryButton(): TextView? {
        return retryButton
    }

    protected fun onSessionTimeout() {
        if (sessionTimeoutShown) {
            sessionTimeoutShown = false
            EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.SESSIONTIMEOUT))
        }
    }

    protected open fun showToast(text: String?) {
        // A detached fragment has no activity, so the toast is skipped instead of being built with
        // a null context.
        if (activity == null) return
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * showToast under the name FeedbackFragment, ChangePasswordFragment and others call. Its JVM
     * name keeps it apart from the showMessage(String) that some screens implement for their views.
     */
    @JvmName("showMessageText")
    protected fun showMessage(text: String?) = showToast(text)

    /**
     * TextUtils.isEmpty is true for both null and "", so the else branch tells them apart.
     * Example: "Home" sets Home, "" clears the title, and null changes nothing.
     */
    open fun refreshTitle() {
        if (isNetworkCheckEnabled()) {
            if (!TextUtils.isEmpty(title)) {
                val activity = activity as BaseActivity
                activity.setToolbarTitle(title!!)
            } else if ("" == title) {
                val activity = activity as BaseActivity
                activity.setToolbarTitle("")
            }
        }
    }
}
