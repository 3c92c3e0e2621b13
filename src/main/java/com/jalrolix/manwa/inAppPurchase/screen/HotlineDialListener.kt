/*
 * Handles the support dialog's two actions. Each one closes the dialog and then starts an outside
 * activity: a view intent on a web link for messaging, or the dialer with the support number
 * filled in.
 */
package com.jalrolix.manwa.inAppPurchase.screen

import android.content.Intent
import android.net.Uri
import dialogs.SupportDialog

/**
 * Dialog hỗ trợ! Gọi điện/ Messenger
 * @see SupportDialog
 * */
class HotlineDialListener(private val dialog: SupportDialog, private val activity: PurchaseVipActivity) : SupportDialog.ActionListener {
    override fun onMessageClick() {
        dialog.dismiss()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://m.me/examplepage")
        activity.startActivity(intent)
    }

    override fun onCallClick() {
        dialog.dismiss()
        /**
         * Gọi điện tới số hỗ trợ
         * */
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:000"))
        activity.startActivity(intent)
    }
}
