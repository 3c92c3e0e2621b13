/*
 * Handles the purchase status dialog's buttons: each closes the dialog, then either asks the view
 * model to create an order again for the selected package or opens a support dialog.
 */
package com.jalrolix.manwa.inAppPurchase.screen

import dialogs.PurchaseStatusDialog
import dialogs.SupportDialog

class ChargeConfirmCallback(private val activity: PurchaseVipActivity) : PurchaseStatusDialog.ActionListener {
    override fun onClick() {
        activity.statusDialog?.dismiss()
        // If no product is selected, the package id sent is the text "null", because toString on a
        // null value gives that string.
        activity.viewModel?.createOrder(
            activity,
            activity.selectedProduct?.packageId.toString(),
            "1"
        ) // 0: Mua gói, 1: Thanh toán lại
    }

    override fun onSupportClick() {
        activity.statusDialog?.dismiss()
        val support = SupportDialog(activity)
        support.setListener(HotlineDialListener(support, activity))
        support.show()
    }
}
