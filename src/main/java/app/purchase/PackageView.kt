package app.purchase

import api2.ApiClient
import com.jalrolix.manwa.model.BoughtItem
import com.jalrolix.manwa.model.Xu
import mvp.BaseView

/** What PackagePresenter reports to the coin purchase screen. */
interface PackageView : BaseView {
    fun showPackages(lstPackages: List<Xu>)

    fun onCoinsUpdated(coinNow: Int)

    /** The card was charged (code 0). */
    fun onCardPurchaseResult(boughtItem: BoughtItem?, message: String)

    /** The card was accepted and is still being checked (code 1). */
    fun onCardWaitingResult(boughtItem: BoughtItem?, message: String)

    fun onError(errorType: ApiClient.RequestType, errorMessage: String)
}
