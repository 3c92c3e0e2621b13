/*
 * Wraps one BuyPackagePresenter that is created along with this presenter. It attaches a
 * BuyPackageView that forwards each callback, one to one, to this presenter's PackageView. The
 * three public calls only delegate to it.
 */
package app.purchase

import api2.ApiClient
import app.buypackage.BuyPackagePresenter
import app.buypackage.BuyPackageView
import com.jalrolix.manwa.model.BoughtItem
import com.jalrolix.manwa.model.Card
import com.jalrolix.manwa.model.Xu
import mvp.BasePresenter

/**
 * The coin purchase requests under this screen's names: the work is BuyPackagePresenter's
 * (listPackage, vxu, charge), its answers passed on to the PackageView.
 */
class PackagePresenter : BasePresenter<PackageView>() {
    /**
     * The inner presenter's view is attached once, at construction. Each callback reads this
     * presenter's view when it runs, so answers are dropped while no PackageView is attached.
     */
    private val requests = BuyPackagePresenter().also {
        it.attachView(object : BuyPackageView {
            override fun onPackageListLoaded(packages: List<Xu>) {
                view?.showPackages(packages)
            }

            override fun onVxuUpdated(totalVxu: Int) {
                view?.onCoinsUpdated(totalVxu)
            }

            override fun onPackageByCardResult(boughtItem: BoughtItem?, resultMessage: String) {
                view?.onCardPurchaseResult(boughtItem, resultMessage)
            }

            override fun onPackageCardWaiting(boughtItem: BoughtItem?, resultMessage: String) {
                view?.onCardWaitingResult(boughtItem, resultMessage)
            }

            override fun onError(requestType: ApiClient.RequestType, message: String) {
                view?.onError(requestType, message)
            }
        })
    }

    /**
     * Results come back later through showPackages, or through onError.
     */
    fun getListPackage() = requests.loadPackages()

    fun getMyCoin() = requests.loadBalance()

    /**
     * A null card is passed on as it is.
     */
    fun chargeCard(card: Card?) = requests.payByCard(card)
}
