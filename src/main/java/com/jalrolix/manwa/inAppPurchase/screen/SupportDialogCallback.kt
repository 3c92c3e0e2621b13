/*
 * The main button closes the status dialog and opens a support dialog handled by
 * MessengerLinkListener. The support button does nothing.
 */
package com.jalrolix.manwa.inAppPurchase.screen

import dialogs.PurchaseStatusDialog
import dialogs.SupportDialog

class SupportDialogCallback(private val activity: PurchaseVipActivity) : PurchaseStatusDialog.ActionListener {
    override fun onClick() {
        activity.statusDialog?.dismiss()
        val support = SupportDialog(activity)
        support.setListener(MessengerLinkListener(support, activity))
        support.show()
    }

    override fun onSupportClick() {
    }
}
