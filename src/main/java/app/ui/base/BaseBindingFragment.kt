/*
 * Builds one root view from a shared frame layout, places a subclass-supplied view binding inside
 * it, and keeps that root for reuse when the fragment's view is created again. onCreateView
 * inflates the frame only once. Later calls just detach the cached root from its old parent.
 * onViewCreated then passes the binding to initBinding every time. The loading, progress and
 * content helpers look up views in the cached root, so they work only after onCreateView has run.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import butterknife.Unbinder
import com.vn.fa.base.ui.FaActivity
import app.network.NetworkStatusListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.NetworkStatusEvent
import org.greenrobot.eventbus.ThreadMode
import network.NetworkUtils
import resources.ResId
import resources.ViewIds
import androidx.viewbinding.ViewBinding
import fragment.BaseViewFragment

abstract class BaseBindingFragment : BaseViewFragment() {
    private val loadingEnabled: Boolean = true
    /**
     * Once set, it is never cleared here, so the frame is inflated only on the first onCreateView.
     */
    private var rootView: View? = null
    private var unbinder: Unbinder? = null
    private var binding: ViewBinding? = null
    private var networkListener: NetworkStatusListener? = null

    /**
     * Needs rootView and an attached activity, so it runs from onCreateView right after the
     * binding is placed. It runs only when the root is first built, so the extra layout is added
     * once and not again on reuse. A value of zero or less from getExtraLayoutId skips it.
     */
    protected fun inflateExtraLayout() {
        if (getExtraLayoutId() > 0) {
            val view = activity!!.layoutInflater.inflate(getExtraLayoutId(), rootView!!.findViewById<View>(ResId.contentView) as ViewGroup, false)
            (rootView!!.findViewById<View>(ResId.contentView) as ViewGroup).addView(view)
            // Only the default extra layout gets a retry button; a subclass returning another
            // layout id gets none.
            if (getExtraLayoutId() == ViewIds.VIEW_THIRD) {
                // Retry re-runs the binding setup
                view.findViewById<View>(ResId.retryButton).setOnClickListener {
                    // Passes a null saved state, so this is a fresh setup on the existing binding,
                    // not a restore.
                    initBinding(null, binding!!);
                }
            }
        }
    }

    protected open fun getExtraLayoutId(): Int = ViewIds.VIEW_THIRD

    protected fun getRootView(): View? = rootView

    /**
     * Only a NetworkStatusEvent of type NETWORK_STATUS_CHANGED is acted on, and nothing happens
     * while networkListener is null; all other events are ignored.
     */
    open fun onNetworkEvent(event: Any?) {
        when (event) {
            is NetworkStatusEvent -> {
                when (event.type) {
                    NetworkStatusEvent.EventType.NETWORK_STATUS_CHANGED -> {
                        networkListener?.addListener(event.getNetworkStatus())
                    }
                }
            }
        }
    }

    protected fun hideLoading() {
        rootView!!.findViewById<View>(ResId.loadingView).visibility = View.GONE
    }

    // When true the fragment is registered from onCreateView until onDestroyView,
    // otherwise only between onStart and onStop.
    protected open fun isEventBusEnabled(): Boolean = false

    protected open fun shouldInitViews(): Boolean = true

    fun postEvent(objEvent: Any?) {
        objEvent?.let { EventBus.getDefault().post(objEvent) } ?: run {
            throw IllegalArgumentException("Object message can not be null")
        }
    }

    /**
     * Uses the host's progress drawable when the host is a FaActivity with a positive id.
     * Otherwise it only shows the loading view and leaves the progress bar's drawable unchanged.
     */
    protected fun showLoading() {
        (activity as? FaActivity)?.let {
            if (it.progressDrawableId() > 0) {
                showLoadingWithIcon(it.progressDrawableId())
                return
            }
        }
        rootView!!.findViewById<View>(ResId.loadingView).visibility = View.VISIBLE
    }

    protected fun showLoadingWithIcon(resId: Int) {
        rootView!!.findViewById<View>(ResId.loadingView).visibility = View.VISIBLE
        if (resId > 0) {
            (rootView!!.findViewById<View>(ResId.progressBar) as ProgressBar).indeterminateDrawable = resources.getDrawable(resId)
        }
    }

    protected fun setContentVisible(isVisible: Boolean) {
        if (isVisible) {
            rootView!!.findViewById<View>(ResId.contentView).visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE, so the hidden content keeps its place in the layout.
            rootView!!.findViewById<View>(ResId.contentView).visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView?.let {
            // Reuse the cached view: detach it from its previous parent first
            if (rootView?.parent != null) {
                (rootView?.parent as ViewGroup).removeView(rootView)
            }
        } ?: run {
            rootView = inflater.inflate(ViewIds.VIEW_SECOND, container, false)
            binding = provideBinding() ?: createBinding(container)
            (rootView?.findViewById<View>(ResId.container) as ViewGroup).addView(binding!!.root)
            if (shouldInitViews()) {
                inflateExtraLayout()
            }
        }

        // Registers on every view creation, including reuse, which pairs with the unregister in
        // onDestroyView.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this)
        }

        (activity as? FaActivity)?.let {
            if (it.progressDrawableId() > 0) {
                (rootView!!.findViewById<View>(ResId.progressBar) as ProgressBar).indeterminateDrawable =
                    resources.getDrawable(it.progressDrawableId())
            }
        }

        // Runs on every call, so with no connection the content view is made visible again even
        // when the cached root is reused.
        if (shouldInitViews() && !NetworkUtils.isConnected(activity) && loadingEnabled) {
            setContentVisible(true)
        }
        return rootView
    }

    protected abstract fun provideBinding(): ViewBinding?

    protected abstract fun createBinding(container: ViewGroup?): ViewBinding

    protected abstract fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding)

    override fun onDestroy() {
        unbinder?.let {
            it.unbind()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        if (!isEventBusEnabled()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (!isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * Its parameter type is Any, so with EventBus's default event inheritance every posted object
     * reaches onNetworkEvent on the main thread. It is also the subscriber method that lets
     * register succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: Any?) {
        onNetworkEvent(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after every onCreateView, so subclasses set up the same binding again when the root
        // is reused. binding is set on the first onCreateView, which is why it is non-null here.
        initBinding(savedInstanceState, binding!!)
    }
}
