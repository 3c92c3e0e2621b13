package app.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import network.NetworkUtils
import butterknife.ButterKnife
import butterknife.Unbinder
import com.jalrolix.manwa.R
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.`object`.NotifyEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of every screen fragment. The root is a frame holding the screen's binding and, above it,
 * the view inflated from layoutRes (the no-network view with its retry button), hidden until
 * showNoNetwork(true). A binding comes from provideBinding, else createBinding, else
 * inflateBinding. Once the view exists, onBindingCreated, setupBinding, initBinding and
 * onViewCreated(Bundle?, ViewBinding) run in that order (initViews is left to the screens). Every
 * event posted on the bus is handed to onNetworkEvent, onNotifyEvent, onEventReceived and onEvent.
 */
abstract class BindingFragment : Fragment() {
    protected var rootView: View? = null
        private set
    private var contentView: View? = null
    private var loadingView: ProgressBar? = null
    private var binding: ViewBinding? = null
    private var unbinder: Unbinder? = null

    /** The layout shown over the screen while there is no network; 0 for none. */
    protected open val layoutRes: Int
        get() = 0

    open fun shouldCheckNetwork(): Boolean = false

    protected open fun provideBinding(): ViewBinding? = null

    open fun createBinding(): ViewBinding? = null

    protected open fun inflateBinding(parent: ViewGroup?): ViewBinding? = null

    protected open fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {}

    protected open fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {}

    protected open fun onViewCreated(savedInstanceState: Bundle?, binding: ViewBinding) {}

    protected open fun onBindingCreated(bundle: Bundle?, binding: ViewBinding) {}

    protected open fun initViews(savedInstanceState: Bundle?) {}

    protected open fun shouldInitViews(): Boolean = true

    // When true the fragment is registered from onCreateView until onDestroyView,
    // otherwise only between onStart and onStop.
    protected open fun isEventBusEnabled(): Boolean = false

    protected open fun isLoadingEnabled(): Boolean = true

    protected open fun keepAlive(): Boolean = false

    protected open fun useDefaultHeader(): Boolean = false

    protected open fun useRootLayout(): Boolean = false

    protected open fun usesPaging(): Boolean = false

    protected open fun isRefreshable(): Boolean = false

    protected open fun shouldShowToolbar(): Boolean = true

    protected open fun shouldKeepScreenOn(): Boolean = false

    protected open fun isFullScreenRequired(): Boolean = false

    protected open fun isCustomBackEnabled(): Boolean = false

    protected open fun setupTitle() {}

    open fun updateTitle() {}

    /** A hidden screen is shown again: its title is put back. */
    protected open fun onVisible() {
        updateTitle()
    }

    protected fun onBecameVisible() = onVisible()

    protected fun onBecomeVisible() = onVisible()

    open fun onNetworkEvent(event: Any?) {}

    open fun onNotifyEvent(event: Any?) {}

    open fun onEventReceived(event: Any?) {}

    open fun onEvent(event: Any?) {}

    /** The view inflated from layoutRes (the no-network view), or null before onCreateView. */
    fun getContentView(): View? = contentView

    fun getRetryView(): View? = contentView?.findViewById(R.id.btn_retry)

    fun getReloadView(): View? = getRetryView()

    /** Shows the no-network view over the screen, or hides it. */
    fun showNoNetwork(show: Boolean) {
        contentView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows or hides the view from layoutRes (the no-network view), like showNoNetwork. */
    protected fun setContentVisible(isVisible: Boolean) = showNoNetwork(isVisible)

    protected fun setActive(active: Boolean) = setContentVisible(active)

    protected fun showLoading() {
        if (isLoadingEnabled()) loadingView?.visibility = View.VISIBLE
    }

    protected fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    fun postEvent(event: Any?) {
        event?.let { EventBus.getDefault().post(it) } ?: run {
            throw IllegalArgumentException("Object message can not be null")
        }
    }

    fun sendEvent(event: Any?) = postEvent(event)

    fun postNotifyEvent(event: NotifyEvent) = postEvent(event)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView?.also {
            // A kept view is reused: detach it from its previous parent first.
            (it.parent as? ViewGroup)?.removeView(it)
        } ?: run {
            val frame = FrameLayout(inflater.context)
            frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding = provideBinding() ?: createBinding() ?: inflateBinding(frame)
            binding?.let { frame.addView(it.root) }
            if (layoutRes != 0) {
                contentView = inflater.inflate(layoutRes, frame, false)
                contentView!!.visibility = View.GONE
                frame.addView(contentView)
            }
            loadingView = ProgressBar(inflater.context)
            loadingView!!.visibility = View.GONE
            frame.addView(loadingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            rootView = frame
            unbinder = ButterKnife.bind(this, frame)
            if (shouldKeepScreenOn()) {
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            onBindingCreated(savedInstanceState, it)
            setupBinding(savedInstanceState, it)
            initBinding(savedInstanceState, it)
            onViewCreated(savedInstanceState, it)
        }
        // The no-network view covers the screen when it opens offline; its retry button (see
        // manwa.base.BaseFragment) runs the set-up again.
        if (shouldCheckNetwork() && shouldInitViews() && !NetworkUtils.isNetworkAvailable(activity)) {
            showNoNetwork(true)
        }
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
        if (!shouldShowToolbar()) (activity as? MainActivity)?.hideToolbar()
    }

    override fun onStart() {
        super.onStart()
        if (!isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (!isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun onDestroyView() {
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
        if (shouldKeepScreenOn()) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        if (!keepAlive()) {
            unbinder?.unbind()
            unbinder = null
            rootView = null
            contentView = null
            loadingView = null
            binding = null
        }
        super.onDestroyView()
    }

    /** Every event on the bus arrives here on the main thread. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: Any) {
        dispatchEvent(event)
    }

    /** Hands a NotifyEvent to the event hooks as if it came from the bus. */
    open fun onSessionTimeoutEvent(event: NotifyEvent) {
        dispatchEvent(event)
    }

    private fun dispatchEvent(event: Any?) {
        onNetworkEvent(event)
        onNotifyEvent(event)
        onEventReceived(event)
        onEvent(event)
    }
}
