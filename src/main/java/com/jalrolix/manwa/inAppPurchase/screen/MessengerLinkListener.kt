/*
 * Handles the same two support actions as HotlineDialListener and differs only in the messaging
 * link it opens. Each click closes the dialog before handing the intent to the activity.
 */
package com.jalrolix.manwa.inAppPurchase.screen

import android.content.Intent
import android.net.Uri
import dialogs.SupportDialog

/**
 * Mở link messenger mặc định của hệ thống
 * */
class MessengerLinkListener(private val dialog: SupportDialog, private val activity: PurchaseVipActivity) : SupportDialog.ActionListener {
    override fun onMessageClick() {
        dialog.dismiss()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.messenger.com/t/000000000000000/?messaging_source=source%3Apages%3Amessage_shortlink&source_id=1441792&recurring_notification=0")
        // If no installed app can handle the link, startActivity throws ActivityNotFoundException,
        // and nothing catches it here.
        activity.startActivity(intent)
    }

    override fun onCallClick() {
        dialog.dismiss()
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:000"))
        activity.startActivity(intent)
    }
}
