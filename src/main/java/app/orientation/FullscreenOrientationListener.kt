package app.orientation

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.ViewGroup
import bg.devlabs.fullscreenvideoview.p_2
import bg.devlabs.fullscreenvideoview.v_2

/**
 * context must be an Activity, because setScreenOrientation and contentView cast it.
 */
class FullscreenOrientationListener(
    private val context: Context,
    private val listener: OrientationCallback
) : OrientationEventListener(context) {

    /**
     * Starts at 0 (Configuration.ORIENTATION_UNDEFINED), so the first landscape or portrait change
     * always passes the guard.
     */
    private var lastOrientation: Int = 0
    private val contentResolver: ContentResolver = context.contentResolver
    private val viewHelper: v_2 = v_2()
    private val playerHelper: p_2 = p_2()

    private var isFullscreen: Boolean = false
    /**
     * Records which side the sensor last switched to, so each threshold crossing requests an
     * orientation once rather than on every sensor event.
     */
    private var isAutoRotate: Boolean = false

    private var fullscreenOrientation: OrientationLock = OrientationLock.SENSOR
    private var defaultOrientation: ScreenOrientation = ScreenOrientation.DEFAULT

    override fun onOrientationChanged(orientation: Int) {
        // Skip auto-rotation unless the device's auto-rotate setting is enabled.
        if (!isAutoRotateEnabled(contentResolver)) {
            return
        }

        // Make landscape if orientation is near 90 or 270 degrees
        if ((isNearAngle(orientation, 90) || isNearAngle(orientation, 270)) && !isAutoRotate) {
            isAutoRotate = true
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        }
        // Make portrait if orientation is near 0 degrees
        if (isNearAngle(orientation, 0) && isAutoRotate) {
            isAutoRotate = false
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    /**
     * Function used to initiate full screen video state from configuration changes.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        // Ignore configuration changes that do not change orientation.
        if (lastOrientation == newConfig.orientation) return
        // Stored before dispatch, so a repeated orientation is ignored even if the enter or exit
        // call throws.
        lastOrientation = newConfig.orientation
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                enterFullscreen()
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                exitFullscreen()
            }
        }
    }

    /**
     * Lock the orientation mode to full-screen landscape mode
     */
    private fun enterFullscreen() {
        isFullscreen = true
        // The orientation is requested first, and the listener is notified only after both helpers
        // have run.
        setScreenOrientation(fullscreenOrientation.value)
        viewHelper.b(contentView)
        playerHelper.d(context, false)
        playerHelper.c(context)
        listener.onOrientation(Orientation.LANDSCAPE)
    }

    /**
     * Remove the full-screen landscape mode
     */
    private fun exitFullscreen() {
        isFullscreen = false
        setScreenOrientation(defaultOrientation.value)
        viewHelper.d()
        playerHelper.d(context, true)
        playerHelper.c(context)
        listener.onOrientation(Orientation.PORTRAIT)
    }

    /**
     * Obtain the content View of the activity
     */
    private val contentView: ViewGroup
        get() = ((context as Activity).window.decorView as ViewGroup).findViewById(android.R.id.content)

    /**
     * Return whether the screen rotation direction setting in the system is turned on
     */
    private fun isAutoRotateEnabled(resolver: ContentResolver): Boolean {
        // A missing setting defaults to 0, which is treated as disabled.
        return Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    /**
     * Set the status of the screen orientation
     */
    private fun setScreenOrientation(orientation: Int) {
        (context as Activity).requestedOrientation = orientation
    }

    /**
     * Determine whether the current angle lies within 10 degrees of the target angle.
     */
    private fun isNearAngle(orientation: Int, targetDegree: Int): Boolean {
        if (orientation == ORIENTATION_UNKNOWN) return false
        val diff = Math.abs(orientation - targetDegree) % 360
        return diff < 10 || diff > 350
    }

    fun isFullscreen(): Boolean {
        return isFullscreen
    }

    /**
     * isFullscreen stays true here. Only exitFullscreen and toggleFullscreen clear it.
     */
    fun exitFullscreenIfActive(): Boolean {
        return if (isFullscreen) {
            setScreenOrientation(defaultOrientation.value)
            true
        } else false
    }

    fun toggleFullscreen() {
        // Unlike enterFullscreen and exitFullscreen, this changes only the flag and the
        // orientation. It neither touches the helpers nor notifies the listener.
        isFullscreen = !isFullscreen
        setScreenOrientation(
            if (isFullscreen) fullscreenOrientation.value else defaultOrientation.value
        )
    }

    companion object
}
