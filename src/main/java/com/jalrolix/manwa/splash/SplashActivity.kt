/*
 * Routes the launch intent to MainActivity and then closes itself. onCreate first computes a SHA
 * digest of each signing certificate, then reads the intent's data URI. When that URI carries a
 * type query parameter, its type, data, title and parent_id values are copied into a fresh Bundle
 * for MainActivity; otherwise the incoming extras are forwarded unchanged. Each branch ends in
 * startMainActivity, which finishes this activity so it does not stay on the back stack.
 */
package com.jalrolix.manwa.splash

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import app.util.StringUtils
import com.jalrolix.manwa.main.MainActivity
import java.security.MessageDigest

class SplashActivity : AppCompatActivity() {

    /**
     * Any exception while reading the query falls back to forwarding the original extras, so a
     * malformed link still opens the main screen.
     */
    private fun handleDeepLink(uri: Uri) {
        try {
            val type: String? = uri.getQueryParameter("type")
            val data: String? = uri.getQueryParameter("data")
            val title: String? = uri.getQueryParameter("title")
            val parentId: String? = uri.getQueryParameter("parent_id")

            // Only type decides the branch, and the other three values may be null and are passed
            // on as null. For example, ?type=x opens MainActivity with type "x" and null data,
            // title and parent_id.
            if (!StringUtils.isNullOrEmpty(type)) {
                startMainWithParams(type, data, title, parentId)
            } else {
                startMainActivity(intent.extras)
            }
        } catch (e: Exception) {
            startMainActivity(intent.extras)
        }
    }

    private fun printHashKey2(pContext: Context) {
        try {
            val info = packageManager.getPackageInfo(
                packageName, PackageManager.GET_SIGNATURES
            )
            // The signatures array is asserted non-null, and any failure, including that one, ends
            // in the empty catch so start-up continues.
            for (signature: Signature in info.signatures!!) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                // Base64 flag 0 is the default encoding, which ends the encoded text with a line
                // break.
                val hashKey = String(Base64.encode(md.digest(), 0))
                "printHashKey() Hash Key: $hashKey"
            }
        } catch (_: Exception) {
        }
    }


    /**
     * The Bundle keys reuse the query parameter names one to one.
     */
    private fun startMainWithParams(type: String?, data: String?, title: String?, parentId: String?) {
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("data", data)
        bundle.putString("title", title)
        bundle.putString("parent_id", parentId)
        startMainActivity(bundle)
    }

    /**
     * A null bundle starts MainActivity with no extras. finish() follows startActivity so this
     * screen leaves the back stack.
     */
    private fun startMainActivity(bundle: Bundle?) {
        val intent = Intent(this, MainActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
        finish()
    }

    private fun handleIntentData() {
        // Kiểm tra Intent và URI
        if (intent != null && intent.data != null) {
            // The data is turned into a string and parsed back into a Uri. An empty string skips
            // link handling and forwards the plain extras instead.
            val data = intent.data.toString()
            if (data.isNotEmpty()) {
                val uri = data.toUri()
                handleDeepLink(uri)
            } else {
                startMainActivity(intent.extras)
            }
        } else {
            startMainActivity(intent.extras)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        printHashKey2(this)
        handleIntentData()
    }
}
