package auth

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.AccountSession
import app.util.ObjectCache
import com.jalrolix.manwa.login.view.LoginActivity

/**
 * The login gate. A logged-in user is let through at once (result true, code 0). Otherwise the
 * pending action is kept in ObjectCache under "put callback interface" and LoginActivity is
 * started; the login screens remove() it and report `onResult(success, code)` with the server's
 * response code. The callers name the one gate under several names (AuthCallbacks, AuthApi,
 * LoginManager) and verbs; each verb below is that same gate, except requestAccess (a permission
 * request). The trailing flag the callers pass changes nothing here.
 */
object AuthApi {

    const val KEY_CALLBACK = "put callback interface"

    /** The pending action after login. */
    fun interface Listener {
        fun onResult(success: Boolean, code: Int)
    }

    fun interface AuthResultCallback : Listener

    /** The form MainActivity passes to requestAccess: granted, with a message to show. */
    fun interface Callback {
        fun onResult(granted: Boolean, message: String)
    }

    @JvmStatic
    fun openLogin(context: Context?, listener: Listener?, flag: Boolean) {
        if (context == null) return
        if (AccountSession.getInstance().isLoggedIn) {
            listener?.onResult(true, 0)
            return
        }
        if (listener != null) ObjectCache.getInstance().put(KEY_CALLBACK, listener)
        val intent = Intent(context, LoginActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openLogin(context: Context?, listener: Listener?) = openLogin(context, listener, false)

    @JvmStatic
    fun showLogin(context: Context?, listener: Listener?, flag: Boolean) = openLogin(context, listener, flag)

    @JvmStatic
    fun showLogin(context: Context?, listener: Listener?) = openLogin(context, listener, false)

    @JvmStatic
    fun showLoginDialog(context: Context?, listener: Listener?) = openLogin(context, listener, false)

    @JvmStatic
    fun requestLogin(context: Context?, listener: Listener?) = openLogin(context, listener, false)

    @JvmStatic
    fun requireLogin(context: Context?, listener: Listener?) = openLogin(context, listener, false)

    @JvmStatic
    fun checkAccess(context: Context?, listener: Listener?) = openLogin(context, listener, false)

    @JvmStatic
    fun requestAccessOnce(context: Context?, listener: Listener?, flag: Boolean) = openLogin(context, listener, flag)

    /**
     * MainActivity's start-up permission request (its permissionCallback): the storage the
     * downloaded pages are written to (FileUtils, external storage). Held permissions are reported
     * at once as granted; missing ones are asked for from the system.
     */
    @JvmStatic
    fun requestAccess(context: Context?, callback: Callback?, flag: Boolean) {
        val activity = context as? Activity ?: return
        val missing = STORAGE_PERMISSIONS.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback?.onResult(true, "")
        } else {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_ACCESS)
        }
    }

    private const val REQUEST_ACCESS = 1001

    private val STORAGE_PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /** Called after a password reset: the old session is dropped and the user signs in again. */
    @JvmStatic
    fun clearSession(context: Context?, listener: Listener?, flag: Boolean) {
        AccountSession.getInstance().setAccount(null)
        openLogin(context, listener, flag)
    }

    @JvmStatic
    fun update(context: Context?, listener: Listener?, flag: Boolean) = clearSession(context, listener, flag)

    /** RoomPictureFragment2 passes its loading dialog; the dialog's context opens the login. */
    @JvmStatic
    fun checkLogin(dialog: Dialog?, listener: Listener?, flag: Boolean) = openLogin(dialog?.context, listener, flag)
}
