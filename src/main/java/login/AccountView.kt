/*
 * Callback contract a view implements to learn when an account request starts, when an account
 * loads and when it is updated.
 */
package login

import api2.ApiClient
import com.jalrolix.manwa.model.Account
import com.vn.fa.base.model.VegaObject
import mvp.BaseView

interface AccountView : BaseView {

    fun onRequestStarted(target: ApiClient.RequestType?)

    fun onAccountLoaded(response: VegaObject<Account>?)

    fun onAccountUpdated(response: VegaObject<Account>?)

}
