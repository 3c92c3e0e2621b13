package app.account

import dialogs.SubscriptionStatusDialog
import dialogs.ThreeButtonDialog

// The setter names AccountFragment uses on the dialogs' properties.

internal fun ThreeButtonDialog.setListener(listener: ThreeButtonDialog.ClickListener) {
    this.listener = listener
}

internal fun SubscriptionStatusDialog.setState(state: Int) {
    this.state = state
}

internal fun SubscriptionStatusDialog.setPhoneNumber(phoneNumber: String) {
    this.phoneNumber = phoneNumber
}
