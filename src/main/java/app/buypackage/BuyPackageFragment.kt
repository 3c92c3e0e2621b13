/*
 * Shows the list of coin packages and the user's coin balance, and handles paying by card. Bus
 * events reach onNetworkEvent, which starts a card payment, a balance refresh or one of the
 * card-result handlers. Presenter callbacks then update the list, the sync icon and the balance
 * text. A balance refresh records the session balance in startVxu. A new total is committed to the
 * session, the text and a posted event only when it exceeds that snapshot. The state field tracks
 * the refresh so onResume can report it, and onStop clears it.
 */
package app.buypackage

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import api2.ApiClient
import app.analytics.AnalyticsManager
import app.comic.adapter.ComicListAdapter
import app.comic.helper.ComicHelper
import app.ui.binding.RegisterVipBinding
import app.util.AccountSession as SessionManager
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.BookObj
import com.jalrolix.manwa.model.BoughtItem
import com.jalrolix.manwa.model.Card
import com.jalrolix.manwa.model.Xu
import com.jalrolix.manwa.`object`.NotifyEvent

class BuyPackageFragment : BaseFragment(), BuyPackageView {
    private var presenter: BuyPackagePresenter? = null
    private var adapter: ComicListAdapter? = null
    private var book: BookObj? = null
    /**
     * Balance recorded by refreshBalance, which onVxuUpdated and applyPurchasedVxu compare
     * against. It stays 0 until the first refresh, so before then any positive total counts as an
     * increase.
     */
    private var startVxu = 0
    // 0 idle, 1 balance refresh running, 2 refresh done, 3 balance increased
    private var state = 0
    /**
     * Assigned in initBinding; every other method reads it, so none may run before that.
     */
    private lateinit var binding: RegisterVipBinding

    override fun provideBinding(): ViewBinding {
        return RegisterVipBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initBinding(savedInstanceState: Bundle?, viewBinding: ViewBinding) {
        super.initBinding(savedInstanceState, viewBinding)
        binding = viewBinding as RegisterVipBinding
        arguments?.let {
            // A missing argument leaves book null, since the cast is to a nullable type.
            book = it.getSerializable("bundle book intent") as BookObj?
        }
        with(binding) {
            layoutToolbarBack.tvTitle.text = getString(R.string.label_pay_vip)
            bindClickListeners()
        }
    }

    private fun bindClickListeners() = with(binding) {
        layoutToolbarBack.ivBack.setOnClickListener { onBackClicked() }
        layoutToolbarBack.ivClose.setOnClickListener { onCloseClicked() }
    }

    private fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    private fun onCloseClicked() {
        requireActivity().onBackPressed()
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }


    /**
     * Each event type is tested separately by identity, so an event runs only the branch for its
     * own type. The BoughtItem branches need payLoad to be a non-null BoughtItem, and the card
     * branch a Card; otherwise the casts throw.
     */
    override fun onNetworkEvent(baseEvent: Any?) {
        if (baseEvent is NotifyEvent) {
            if (baseEvent.typeEvent === NotifyEvent.TypeEvent.BUY_PACKAGE_SUCCESS) {
                // Records the current session balance, then asks the presenter for the new one;
                // onVxuUpdated compares the two.
                refreshBalance()
                showMessage(baseEvent.message)
            }
            if (baseEvent.typeEvent === NotifyEvent.TypeEvent.GETPACKAGECARDWAITING) {
                onPackageCardWaiting(baseEvent.payLoad as BoughtItem, baseEvent.message)
            }
            if (baseEvent.typeEvent === NotifyEvent.TypeEvent.GETPACKAGEBYCARD) {
                onPackageByCardResult(baseEvent.payLoad as BoughtItem, baseEvent.message)
            }
            if (baseEvent.typeEvent === NotifyEvent.TypeEvent.BUY_PACKAGE_BY_CARD) {
                // The sync icon stays visible until a card result or a GET_CHARGE error hides it.
                binding.icSync.visibility = View.VISIBLE
                showMessage(getString(R.string.label_by_package_by_card_waiting))
                val card = baseEvent.payLoad as Card
                AnalyticsManager.getInstance().trackEvent("charge_card")
                submitCard(card)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onError(requestType: ApiClient.RequestType, message: String) {
        // getString and the view updates below need an attached fragment, so callbacks that arrive
        // late are dropped.
        if (!isAdded) return
        if (requestType === ApiClient.RequestType.SESSSION_TIME_OUT) {
        } else if (requestType === ApiClient.RequestType.GET_LIST_PACKAGE) {
            // Stops both the refresh and load-more indicators, then shows the empty view with an
            // updating title.
            showMessage(getString(R.string.have_something_wrong_try_later))
            binding.recyclePackage.setRefreshing(false)
            binding.recyclePackage.setLoadingMore(false)
            binding.recyclePackage.setShowEmpty(true)
            val tvEmptyTitle = binding.recyclePackage.emptyView.findViewById<TextView>(R.id.tv_empty_title)
            tvEmptyTitle.text = getString(R.string.label_data_being_update)
        } else if (requestType === ApiClient.RequestType.GET_MY_COIN) {
            showMessage(getString(R.string.label_update_info_coin_error))
            // Marks the refresh as finished, so onResume no longer reports it as pending.
            state = 2
            binding.icSync.visibility = View.GONE
        } else if (requestType === ApiClient.RequestType.GET_CHARGE) {
            showMessage(message)
            binding.icSync.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // Empty or placeholder text means the balance was never filled in for this view; otherwise
        // the last written balance is kept.
        val coinTextStr = binding.myCoin.text.toString()
        if (coinTextStr.isEmpty() || coinTextStr == getString(R.string.text)) {
            // Leaves the screen when no user is logged in. The early return also skips creating
            // the presenter and adapter.
            if (!SessionManager.getInstance().isLoggedIn) {
                requireActivity().onBackPressed()
                return
            }
            binding.myCoin.text =
                Html.fromHtml("Tài khoản có: <font color='#ee0033'>" + SessionManager.getInstance().userInfo.vxu + " Thóc</font>")
        }
        if (presenter == null) {
            presenter = BuyPackagePresenter()
            presenter!!.attachView(this)
        }
        if (adapter == null) {
            adapter = ComicListAdapter()
        }
        // An empty adapter triggers a load whose result arrives in onPackageListLoaded. A filled
        // adapter only needs reattaching when the RecyclerView has none, as after the view is
        // rebuilt.
        if (adapter!!.count() == 0) {
            presenter!!.loadPackages()
        } else if (binding.recyclePackage.adapter == null) {
            binding.recyclePackage.layoutManager = LinearLayoutManager(activity)
            binding.recyclePackage.adapter = adapter
        }
        // Reports a refresh that ran while the user was away: 1 means still waiting and 3 means
        // the balance rose. State 2 shows nothing.
        if (state == 1) {
            showMessage(getString(R.string.label_wait_updating_info_coin))
        } else if (state == 3) {
            showMessage(getString(R.string.label_updated_info_coin))
        }
    }

    override fun onStop() {
        // Reset so a later onResume does not repeat the balance message.
        state = 0
        super.onStop()
    }

    private fun refreshAfterDelay() {
        state = 2
        refreshBalance()
    }

    /**
     * Treats totalVxu as the full new balance and commits it only if it is non-negative and above
     * startVxu. For example, startVxu 100 and totalVxu 150 give createdVXU 50, so the session, the
     * text and the event are updated. A total of 100 changes nothing. This method leaves state as
     * it is.
     */
    private fun applyPurchasedVxu(totalVxu: Int) {
        if (!SessionManager.getInstance().isLoggedIn) return
        val createdVXU = totalVxu - startVxu
        if (totalVxu >= 0 && createdVXU > 0) {
            SessionManager.getInstance().userInfo.vxu = totalVxu
            postEvent(NotifyEvent(NotifyEvent.TypeEvent.BUY_COMIC_CHAPTER_RETAIL_SUCCESS))

            @SuppressLint("SetTextI18n") val info =
                "Tài khoản có: <font color='#ee0033'>$totalVxu Thóc</font>"
            binding.myCoin.text = Html.fromHtml(info)
        }
    }

    /**
     * An empty list leaves the adapter empty and unattached, so the next onResume requests the
     * packages again.
     */
    override fun onPackageListLoaded(packages: List<Xu>) {
        if (!isAdded) return
        if (packages.isNotEmpty()) {
            binding.recyclePackage.layoutManager = LinearLayoutManager(activity)
            adapter!!.addItems(packages, true)
            binding.recyclePackage.adapter = adapter
        }
    }

    /**
     * State is set to 2 first, so a result with no increase still counts as finished. Only a total
     * above startVxu moves it to 3. For example, with startVxu 100, a total of 150 is committed
     * and a total of 100 changes nothing. The sync icon is hidden either way.
     */
    override fun onVxuUpdated(totalVxu: Int) {
        if (!isAdded) return
        state = 2
        if (SessionManager.getInstance().isLoggedIn) {
            val createdVXU = totalVxu - startVxu
            if (totalVxu >= 0 && createdVXU > 0) {
                state = 3
                SessionManager.getInstance().userInfo.vxu = totalVxu
                postEvent(NotifyEvent(NotifyEvent.TypeEvent.BUY_COMIC_CHAPTER_RETAIL_SUCCESS))

                @SuppressLint("SetTextI18n") val info =
                    "Tài khoản có: <font color='#ee0033'>$totalVxu Thóc</font>"
                binding.myCoin.text = Html.fromHtml(info)
            }
        }
        binding.icSync.visibility = View.GONE
    }

    /**
     * A positive vxu in the result is applied directly as the new balance. Otherwise a dialog is
     * shown and a balance refresh starts, so the server's figure is fetched.
     */
    override fun onPackageByCardResult(boughtItem: BoughtItem?, resultMessage: String) {
        if (!isAdded) return
        if (boughtItem != null && boughtItem.vxu > 0) {
            ComicHelper.showMessageDialog(activity, resultMessage)
            applyPurchasedVxu(boughtItem.vxu)
            binding.icSync.visibility = View.GONE
            return
        }
        binding.icSync.visibility = View.VISIBLE
        ComicHelper.showMessageDialog(activity, resultMessage)
        state = 2
        refreshBalance()
    }

    /**
     * Takes the same two paths as onPackageByCardResult. Without coins, the refresh is posted 500
     * ms later on a Handler bound to the calling thread's Looper. State is 2 until refreshBalance
     * sets it to 1.
     */
    override fun onPackageCardWaiting(boughtItem: BoughtItem?, resultMessage: String) {
        if (!isAdded) return
        if (boughtItem != null && boughtItem.vxu > 0) {
            ComicHelper.showMessageDialog(activity, resultMessage)
            applyPurchasedVxu(boughtItem.vxu)
            binding.icSync.visibility = View.GONE
        } else {
            binding.icSync.visibility = View.VISIBLE
            ComicHelper.showMessageDialog(activity, resultMessage)
            Handler().postDelayed({ refreshAfterDelay() }, 500)
            state = 2
        }
    }

    /**
     * The presenter is created in onResume, so a card event before the first onResume throws here.
     */
    private fun submitCard(card: Card) {
        presenter!!.payByCard(card)
    }

    /**
     * startVxu must be captured before loadBalance, so the returned total is compared with the
     * balance before this refresh.
     */
    private fun refreshBalance() {
        state = 1
        startVxu = SessionManager.getInstance().userInfo.vxu
        binding.icSync.visibility = View.VISIBLE
        presenter!!.loadBalance()
    }
}
