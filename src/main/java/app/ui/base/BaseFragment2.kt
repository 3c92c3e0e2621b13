/*
 * Inflates a shared frame layout once, adds a subclass layout into it, binds ButterKnife views,
 * and keeps that root for later onCreateView calls. initViews runs only when the root is first
 * built, so a reused view is not set up again. The ButterKnife binding lives until onDestroy.
 * EventBus events are delivered on the main thread through receiveEvent to the overridable
 * onEvent.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import butterknife.ButterKnife
import butterknife.Unbinder
import com.vn.fa.base.ui.FaActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import resources.ResId
import resources.ViewIds
import fragment.BaseFragment

abstract class BaseFragment2 : BaseFragment() {
    private var rootView: View? = null

    /**
     * Set by ButterKnife.bind on the first onCreateView and released in onDestroy, not
     * onDestroyView, because the bound root view is kept for reuse.
     */
    private var unbinder: Unbinder? = null

    // When true the fragment is registered from onCreate until onDestroyView,
    // otherwise only between onStart and onStop.
    protected fun isEventBusEnabled(): Boolean = false

    fun postEvent(objEvent: Any?) {
        objEvent?.let { EventBus.getDefault().post(objEvent) } ?: run {
            throw IllegalArgumentException("Object message can not be null")
        }
    }

    protected fun showToast(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isEventBusEnabled is not open and returns false, so this branch never runs and
        // registration always happens in onStart.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView?.let {
            // Reuse the cached view: detach it from its previous parent first
            if (rootView?.parent != null) {
                (rootView?.parent as ViewGroup).removeView(rootView)
            }
        } ?: run {
            rootView = inflater.inflate(ViewIds.VIEW_SECOND, container, false)
            // A zero or negative id leaves the frame's container empty.
            if (getExtraLayoutId() > 0) {
                val layoutView = inflater.inflate(getExtraLayoutId(), container, false)
                (rootView?.findViewById<View>(ResId.container) as ViewGroup).addView(layoutView)
            }
            unbinder = ButterKnife.bind(this, rootView!!)
            // Gets the saved state only from the call that first builds the root; later calls skip
            // it.
            initViews(savedInstanceState)
        }
        (activity as? FaActivity)?.let {
            if (it.progressDrawableId() > 0) {
                (rootView!!.findViewById<View>(ResId.progressBar) as ProgressBar).indeterminateDrawable = resources.getDrawable(it.progressDrawableId())
            }
        }
        return rootView
    }

    protected abstract fun getExtraLayoutId(): Int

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

    protected abstract fun initViews(savedInstanceState: Bundle?)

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
     * Receives every event posted to EventBus while the fragment is registered; it does nothing by
     * default.
     */
    open fun onEvent(anyEvent: Any?) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: Any?) {
        onEvent(event)
    }
}
