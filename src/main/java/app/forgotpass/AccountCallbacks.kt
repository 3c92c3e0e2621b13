package app.forgotpass

import api2.ApiClient
import login.AccountView

/**
 * Account load and update results; both the wrapper and the account may be null. The same view
 * as login.AccountView (which AccountRepository reports to), whose request-started call arrives
 * here as onActionResult.
 */
interface AccountCallbacks : AccountView {
    fun onActionResult(requestType: ApiClient.RequestType?)

    override fun onRequestStarted(target: ApiClient.RequestType?) = onActionResult(target)
}
