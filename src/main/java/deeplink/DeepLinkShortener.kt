/*
 * Turns a deep link into a short Firebase Dynamic Link and shares it. share parses the link,
 * createShortLink starts the asynchronous request, and onShortLinkComplete runs when the task
 * finishes. If shortening fails, the original link is shared instead.
 */
package deeplink

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.util.AppUtils3 as AppUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.jalrolix.manwa.base.BaseActivity

/**
 * Shortens links with Firebase Dynamic Links and shares them.
 */
object DeepLinkShortener {

    private val TAG = DeepLinkShortener::class.java.name

    /**
     * A method for creating a shortened dynamic link.
     */
    private fun createShortLink(uri: Uri): Task<ShortDynamicLink> {
        // Only builds and starts the request. The returned task completes later, so callers must
        // attach a listener to read the short link.
        return FirebaseDynamicLinks.getInstance()
            .createDynamicLink()
            .setLink(uri)// Deep link
            .setDynamicLinkDomain("share.example")
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder()
                    .setMinimumVersion(0)
                    .build()
            )
            .setIosParameters(
                DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                    .setAppStoreId("YOUR_APP_STORE_ID")
                    .setCustomScheme("manwavn")
                    .setMinimumVersion("0")
                    .build()
            )
            .buildShortDynamicLink()
    }

    /**
     * Call back from createShortLink
     */
    private fun onShortLinkComplete(link: String?, context: Context?, task: Task<ShortDynamicLink>) {
        // A null or empty link ends here without sharing anything, even when shortening succeeded.
        if (link == null || TextUtils.isEmpty(link)) return
        val parsedUri = Uri.parse(link) ?: return
        // On failure the long link is shared unchanged; for example, a rejected request still
        // shares the input URI.
        val shortLink: Uri? = if (task.isSuccessful) {
            task.result?.shortLink
        } else {
            parsedUri
        }
        AppUtils.shareText(context, "${shortLink}")
    }


    /**
     * Shortens [link] and shares the result.
     */
    fun share(context: Context?, link:String?) {
        // A null link returns before any network request is made. The context must be a
        // BaseActivity, because the completion listener is registered on that activity.
        val parseUri = Uri.parse(link ?: return)
        createShortLink(parseUri)
            .addOnCompleteListener(context as BaseActivity) { task -> onShortLinkComplete(link, context, task) }
    }
}
