package app.buypackage

import api2.ApiClient
import com.jalrolix.manwa.model.BoughtItem
import com.jalrolix.manwa.model.Xu
import mvp.BaseView

/** What BuyPackagePresenter reports to the coin top-up screen. */
interface BuyPackageView : BaseView {
    fun onPackageListLoaded(packages: List<Xu>)

    fun onVxuUpdated(totalVxu: Int)

    /** The card was charged (code 0); boughtItem carries the new balance when known. */
    fun onPackageByCardResult(boughtItem: BoughtItem?, resultMessage: String)

    /** The card was accepted and is still being checked (code 1). */
    fun onPackageCardWaiting(boughtItem: BoughtItem?, resultMessage: String)

    fun onError(requestType: ApiClient.RequestType, message: String)
}
