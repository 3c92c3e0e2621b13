package app.forgotpass

import api2.ApiClient
import app.base.BaseView
import com.jalrolix.manwa.model.Account
import com.vn.fa.base.model.VegaObject

/**
 * Account load and update results; both the wrapper and the account may be null.
 */
interface AccountCallbacks : BaseView {
    fun onActionResult(requestType: ApiClient.RequestType)

    fun onAccountLoaded(vegaObject: VegaObject<Account?>?)

    fun onAccountUpdated(vegaObject: VegaObject<Account?>?)
}
