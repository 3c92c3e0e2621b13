/*
 * Shows the user's coin balance and a list of coin packages, and drives card top-ups through a
 * PackagePresenter. Notify events start a card charge, deliver charge or waiting results, or
 * trigger a balance refresh. Presenter callbacks report results back through the PackageView
 * methods. A refresh stores the current balance first, and a reported balance is accepted only if
 * it is higher than that stored value. The state field records how far a refresh got, so onResume
 * can toast it.
 */
package app.purchase

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ApiClient
import app.adapter.ChapterAdapter
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsManager
import app.ui.binding.RegisterVipBinding as PackageBuyBinding
import app.common.ComicNavigator
import app.util.AccountSession
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.BookObj
import com.jalrolix.manwa.model.BoughtItem
import com.jalrolix.manwa.model.Card
import com.jalrolix.manwa.model.Xu
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.`object`.NotifyEvent.TypeEvent

class PackageBuyFragment : BaseFragment(), PackageView {

    private lateinit var binding: PackageBuyBinding

    private var presenter: PackagePresenter? = null
    private var adapter: ChapterAdapter? = null

    private var book: BookObj? = null
    /**
     * Balance taken by loadCoins before each refresh. For example, with 100 stored, a reply of 150
     * gives a difference of 50 and is shown, while a reply of 100 gives 0 and is ignored.
     */
    private var coinsBefore = 0

    // Coin refresh progress, reported again in onResume: 1 = refresh requested, 3 = balance increased
    private var state = 0


    override fun createBinding(): ViewBinding {
        return PackageBuyBinding.inflate(layoutInflater)
    }

    override fun setupBinding(bundle: Bundle?, viewBinding: ViewBinding) {
        super.setupBinding(bundle, viewBinding)
        binding = viewBinding as PackageBuyBinding
        val mBundle = arguments
        if (mBundle != null) {
            book = mBundle.getSerializable("bundle book intent") as BookObj?
        }
        binding.layoutToolbarBack.tvTitle.text = getString(R.string.label_pay_vip)

        setupClickListeners()
    }

    override fun shouldCheckNetwork(): Boolean {
        return true
    }


    private fun setupClickListeners() {
        binding.layoutToolbarBack.ivBack.setOnClickListener { v ->
            requireActivity().onBackPressed()
        }

        binding.layoutToolbarBack.ivClose.setOnClickListener { v ->
            requireActivity().onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The balance text is filled from the session only while it is empty or still holds the
        // placeholder string. A logged-out user is sent back before the presenter is created.
        val coinString = binding.myCoin.text.toString()

        if (coinString.isEmpty() || coinString == getString(R.string.text)) {

            if (AccountSession.getInstance().isLoggedIn()) {
                binding.myCoin.text = Html.fromHtml("Tài khoản có: <font color='#ee0033'>" + AccountSession.getInstance().account.vxu + " Thóc</font>")
            } else {
                requireActivity().onBackPressed();
                return
            }
        }

        if (presenter == null) {
            // The presenter is only created here, so submitCard and loadCoins, which dereference
            // it with !!, rely on onResume having run first.
            presenter = PackagePresenter().apply { attachView(this@PackageBuyFragment) }
        }

        if (adapter == null) {
            adapter = ChapterAdapter()
        }

        // Packages are requested on every resume while the adapter holds no data, so a load that
        // returned nothing is retried next time.
        if (adapter!!.dataCount() == 0) {
            presenter!!.getListPackage()
        }

        // State 1 means a refresh is still pending and 3 means the balance went up; 0 and 2 show
        // nothing.
        when (state) {
            1 -> {
                showToast(getString(R.string.label_wait_updating_info_coin))
            }
            3 -> {
                showToast(getString(R.string.label_updated_info_coin))
            }

        }
    }


    override fun onStop() {
        // Clearing the state here stops a later resume from repeating a toast for an earlier
        // refresh.
        state = 0
        super.onStop()
    }

    override fun onNotifyEvent(event: Any?) {
        if (event is NotifyEvent) {
            val temp = event
            // Each event type is checked separately, and each branch casts the payload to the type
            // that event is expected to carry.
            if (temp.typeEvent == TypeEvent.BUY_PACKAGE_SUCCESS) {
                loadCoins()
                val message = temp.message
                showToast(message)
            }
            if (temp.typeEvent == TypeEvent.GETPACKAGECARDWAITING) {
                val message = temp.message
                val boughtItem = temp.payLoad as BoughtItem
                onCardWaitingResult(boughtItem, message)
            }

            if (temp.typeEvent == TypeEvent.GETPACKAGEBYCARD) {
                val message = temp.message
                val boughtItem = temp.payLoad as BoughtItem
                onCardPurchaseResult(boughtItem, message)

            }
            if (temp.typeEvent == TypeEvent.BUY_PACKAGE_BY_CARD) {
                // The sync icon stays visible until a charge result, a GET_CHARGE error or a coin
                // reply hides it.
                binding.icSync.visibility = View.VISIBLE
                showToast(getString(R.string.label_by_package_by_card_waiting))
                val card = temp.payLoad as Card
                AnalyticsManager.getInstance().logEvent("charge_card")
                submitCard(card)
            }


        }
    }

    private fun submitCard(item: Card?) {
        presenter!!.chargeCard(item)
    }

    /**
     * A positive vxu in the result is shown straight away. Otherwise the balance is fetched from
     * the server. loadCoins sets state to 1, and the next line overwrites it with 2.
     */
    override fun onCardPurchaseResult(boughtItem: BoughtItem?, message: String) {
        if (!isAdded) return
        if (boughtItem != null && boughtItem.vxu > 0) {
            ComicNavigator.showMessage(activity, message)
            showUpdatedCoins(boughtItem.vxu)
            binding.icSync.visibility = View.GONE
        } else {
            binding.icSync.visibility = View.VISIBLE
            ComicNavigator.showMessage(activity, message)
            loadCoins()
            state = 2
        }
    }

    override fun onError(errorType: ApiClient.RequestType, errorMessage: String) {
        if (!isAdded) return
        when (errorType) {
            // A session timeout is deliberately handled with no UI change here.
            ApiClient.RequestType.SESSSION_TIME_OUT -> {}
            ApiClient.RequestType.GET_LIST_PACKAGE -> {
                showToast(getString(R.string.have_something_wrong_try_later))
                binding.recyclePackage.setRefreshing(false)
                binding.recyclePackage.setLoadingMore(false)
                binding.recyclePackage.setEmptyVisible(true)
                val textView =
                    binding.recyclePackage.emptyView.findViewById<View>(R.id.tv_empty_title) as TextView?
                textView!!.text = getString(R.string.label_data_being_update)
            }
            ApiClient.RequestType.GET_MY_COIN -> {
                showToast(getString(R.string.label_update_info_coin_error))
            }
            ApiClient.RequestType.GET_CHARGE -> {
                showToast(errorMessage)
                binding.icSync.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Applies the same higher-than-before check as onCoinsUpdated, but leaves state unchanged.
     */
    private fun showUpdatedCoins(coinNow: Int) {
        if (AccountSession.getInstance().isLoggedIn()) {
            val diff = coinNow - coinsBefore
            if (coinNow >= 0 && diff > 0) {
                AccountSession.getInstance().account.vxu = coinNow
                postNotifyEvent(NotifyEvent(TypeEvent.BUY_COMIC_CHAPTER_RETAIL_SUCCESS))
                binding.myCoin.text = Html.fromHtml("Tài khoản có: <font color='#ee0033'>" + coinNow + " Thóc</font>")
            }
        }
    }

    /**
     * The balance snapshot is taken before the request, so the reply is compared with the balance
     * from before the refresh.
     */
    private fun loadCoins() {
        state = 1
        coinsBefore = AccountSession.getInstance().account.vxu
        binding.icSync.visibility = View.VISIBLE
        presenter!!.getMyCoin()
    }

    override fun onCardWaitingResult(boughtItem: BoughtItem?, message: String) {
        if (!isAdded) return
        if (boughtItem != null && boughtItem.vxu > 0) {
            ComicNavigator.showMessage(activity, message)
            showUpdatedCoins(boughtItem.vxu)
            binding.icSync.visibility = View.GONE
        } else {
            binding.icSync.visibility = View.VISIBLE
            ComicNavigator.showMessage(activity, message)
            // The refresh runs 500 ms later. State is set to 2 at once and set again after
            // loadCoins, which would otherwise leave it at 1.
            Handler().postDelayed({
                loadCoins()
                state = 2
            }, 500)
            state = 2
        }
    }

    /**
     * Every reply moves state to at least 2, and only a real increase raises it to 3. The sync
     * icon is hidden whether or not the balance changed.
     */
    override fun onCoinsUpdated(coinNow: Int) {
        if (!isAdded) return
        state = 2
        if (AccountSession.getInstance().isLoggedIn()) {
            val diff = coinNow - coinsBefore
            if (coinNow >= 0 && diff > 0) {
                state = 3
                AccountSession.getInstance().account.vxu = coinNow
                postNotifyEvent(NotifyEvent(TypeEvent.BUY_COMIC_CHAPTER_RETAIL_SUCCESS))
                binding.myCoin.text = Html.fromHtml("Tài khoản có: <font color='#ee0033'>" + coinNow + " Thóc</font>")
            }
        }
        binding.icSync.visibility = View.GONE
    }

    override fun showPackages(lstPackages: List<Xu>) {
        if (!isAdded) return
        // An empty list leaves the adapter unattached and empty, which makes the next onResume
        // request the packages again.
        if (lstPackages.isNotEmpty()) {
            binding.recyclePackage.layoutManager = LinearLayoutManager(activity)
            adapter!!.setData(lstPackages, true)
            binding.recyclePackage.adapter = adapter
        }
    }
}
