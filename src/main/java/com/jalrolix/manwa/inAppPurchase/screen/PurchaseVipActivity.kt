/*
 * Shows the VIP package catalog, the user's account and VIP state, and runs a package purchase
 * through Google Play billing. On init the view model is attached and its three LiveData streams
 * are observed: the catalog fills the package and benefit lists, a PurchaseInfo starts a billing
 * connection, and API error codes open dialogs. Billing results are confirmed through ConfirmStore
 * and posted to the AppEvents bus as PaymentResultEvent; they come back through onNotifyEvent,
 * which shows the result dialog. selectedPackage, paymentRequest, paymentManager and loadingDialog
 * are shared between the UI handlers and the billing callbacks, which read them when they fire.
 */
package com.jalrolix.manwa.inAppPurchase.screen

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.Html
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.model.RulesPolicy
import com.jalrolix.manwa.model.Terms
import com.jalrolix.manwa.`object`.NotifyEvent

import api.ApiResponse
import app.billing.BillingCallback
import app.billing.BillingManager
import app.billing.ConfirmPaymentCallback
import app.billing.ConfirmStore
import app.billing.PaymentRequest
import app.bindings.PurchaseVipBinding
import app.list.ClickableListAdapter
import app.util.AccountSession
import app.util.DialogHelper
import app.util.StringUtils
import app.util.UiUtils
import packagemodel.Benefit
import packagemodel.PackageCatalog
import packagemodel.PackageItem
import packagemodel.PackageSubscription
import packagemodel.PurchaseInfo
import popup.terms.TermsOfYouDialog
import events.AppEvents
import adapters.BenefitAdapter
import adapters.PackageAdapter
import dialogs.PurchaseStatusDialog as ConfirmDialog
import dialogs.ContactDialog
import dialogs.EmptyDialog as LoadingDialog
import dialogs.SubscriptionStatusDialog as MessageDialog
import auth.AuthApi as AuthCallbacks
import payment.PaymentResultEvent
import androidx.viewbinding.ViewBinding as ScreenBinding

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * Activity purchase VIP package
 * Displays purchase information and handles VIP package purchases
 */
class PurchaseVipActivity : BaseActivity() {

    /**
     * Assigned in onInitView by casting the binding from createBinding; any access before that
     * throws, because the property is lateinit.
     */
    private lateinit var binding: PurchaseVipBinding
    /**
     * Created from ViewModelProvider in onInitView and given this activity through attach; each
     * call on it goes through ?. so a null value makes it a no-op.
     */
    internal var viewModel: PurchaseVipViewModel? = null
    /**
     * Created only when null in onPaymentRequest and reused by later requests; onConnectionError
     * ends its connection and sets it to null, so the next request builds a fresh one.
     */
    private var paymentManager: BillingManager? = null
    /**
     * Set to the first package when the catalog loads and replaced on each row click. Billing
     * callbacks read it when they fire, not when the request starts, so every result event carries
     * whatever package is selected at that moment.
     */
    private var selectedPackage: PackageItem? = null
    /**
     * Rebuilt on each accepted purchase request. The confirmation calls force-unwrap its purchase
     * token, so a purchase or acknowledge success must arrive after onPaymentRequest has set it.
     */
    private var paymentRequest: PaymentRequest? = null
    private var packageAdapter: PackageAdapter? = null
    /**
     * Holds SystemClock.elapsedRealtime() from the last request that got past the 2000 ms gate;
     * rejected requests leave it unchanged.
     */
    private var lastRequestTime: Long = 0L // for throttle payment request
    /**
     * Same scheme as lastRequestTime, but for the login button, with a 3000 ms gap.
     */
    private var lastSupportClickTime: Long = 0L
    /**
     * Replaced by a new dialog on each accepted request. Billing callbacks dismiss whichever
     * instance is current at that moment.
     */
    internal var loadingDialog: LoadingDialog? = null
    /**
     * Kept so that codes 203 and 205 do not open a second status dialog while one is still
     * showing.
     */
    private var confirmDialog: ConfirmDialog? = null

    /** The package chosen, as the confirmation callbacks read it. */
    internal val selectedProduct: PackageItem?
        get() = selectedPackage

    /** The status dialog now showing (codes 203 / 205), as the confirmation callbacks read it. */
    internal val statusDialog: ConfirmDialog?
        get() = confirmDialog

    /**
     * Inflates the screen layout; onInitView gets this binding back and casts it to
     * PurchaseVipBinding.
     */
    override fun createBinding(): ScreenBinding {
        return PurchaseVipBinding.inflate(layoutInflater)
    }

    /**
     * The binding is stored first, because setupListeners and updateVipStatusUi both read it. The
     * observers are registered last, so any LiveData delivery finds the views and listeners
     * already in place.
     */
    override fun onInitView(savedInstanceState: Bundle?, binding: ScreenBinding) {
        super.onInitView(savedInstanceState, binding)
        this.binding = binding as PurchaseVipBinding
        viewModel = ViewModelProvider(this).get(PurchaseVipViewModel::class.java)
        viewModel?.attach(this)

        setupListeners()
        updateVipStatusUi()
        observeViewModel()
    }

    /**
     * Receives events from the base activity. Account changes refresh the header and may show the
     * terms dialog; payment results posted by the billing callbacks are turned into dialogs here.
     */
    override fun onNotifyEvent(o: Any?) {
        super.onNotifyEvent(o)
        if (o is NotifyEvent) {
            val typeEvent = o.getTypeEvent()
            // Only LOGIN_SUCCESS and UPDATE_ACCOUNT are handled; other NotifyEvent types are
            // ignored.
            if (typeEvent == NotifyEvent.TypeEvent.LOGIN_SUCCESS || typeEvent == NotifyEvent.TypeEvent.UPDATE_ACCOUNT) {
                updateVipStatusUi()
                // True only when a session and an account exist and showConfirmPolicy is exactly
                // 1; any other value skips the terms dialog.
                val showConfirmPolicy = (AccountSession.getInstance() != null
                        && AccountSession.getInstance().account != null
                        && AccountSession.getInstance().account.showConfirmPolicy == 1)
                if (showConfirmPolicy) {
                    // The accepted flag is set before the dialog is shown, so a second login or
                    // update event does not open it again, whatever the user does in the first
                    // one.
                    if (!TermsOfYouDialog.getAccepted()) {
                        TermsOfYouDialog.setAccepted(true)
                        // Builds six entries from content1 to content6, in order. The third
                        // constructor argument is true for the first three and false for the last
                        // three. A null rulesPolicy still yields six entries, each with null
                        // content.
                        val termsList: MutableList<Terms> = ArrayList()
                        val rulesPolicy: RulesPolicy? = AccountSession.getInstance()?.account?.rulesPolicy

                        termsList.add(Terms(rulesPolicy?.content1, false, true))
                        termsList.add(Terms(rulesPolicy?.content2, false, true))
                        termsList.add(Terms(rulesPolicy?.content3, false, true))
                        termsList.add(Terms(rulesPolicy?.content4, false, false))
                        termsList.add(Terms(rulesPolicy?.content5, false, false))
                        termsList.add(Terms(rulesPolicy?.content6, false, false))
                        TermsOfYouDialog(this, termsList).show()
                    }
                }
            }
        }
        // Checked separately from the NotifyEvent branch, not as an else branch.
        if (o is PaymentResultEvent) {
            showPaymentResult(o)
        }
    }

    /**
     * Shows the outcome the purchase callbacks post: 0 pending (activation date), 1 failed,
     * 2 already confirmed, 3 paid (package and VIP expiry), 4 billing unavailable (sign in to
     * Google Play).
     */
    private fun showPaymentResult(event: PaymentResultEvent) {
        // Status 4 uses the status dialog in type 0, whose button only dismisses it. The early
        // return keeps the message dialog below from being built.
        if (event.status == 4) {
            val dialog = ConfirmDialog(this)
            dialog.setType(0)
            dialog.setListener(object : ConfirmDialog.Listener {
                override fun onClick() {
                    dialog.dismiss()
                }

                override fun onCancel() {
                }
            })
            dialog.show()
            return
        }
        // Maps status to message type: 0 to 5 with the formatted subscription expiry, 1 to 1, 2 to
        // 6 with the package name, and 3 to 2 with the product name and expiry. Any other status
        // still shows the dialog with no type set.
        val messageDialog = MessageDialog(this)
        when (event.status) {
            0 -> {
                messageDialog.setMessageType(5)
                // If the event has no subscription, formatDate receives null.
                messageDialog.setExpiredTime(StringUtils.formatDate(event.subscription?.expiredTime))
            }
            1 -> messageDialog.setMessageType(1)
            2 -> {
                messageDialog.setMessageType(6)
                messageDialog.setMessage(event.item?.name ?: "")
            }
            3 -> {
                messageDialog.setMessageType(2)
                messageDialog.productName = event.item?.name ?: ""
                // Reads "expired_time" from the package JSON that onPaid returned; a missing key
                // or missing JSON passes null to formatDate.
                messageDialog.expiryDate = StringUtils.formatDate(event.currentPackage?.get("expired_time")?.asString)
            }
        }
        messageDialog.show()
    }

    /**
     * Picks one of four header states: logged out, a regular account, an active VIP or an expired
     * VIP. It runs on init and again after each login or account update event.
     */
    private fun updateVipStatusUi() {
        // Check if user is logged in and update UI accordingly
        if (AccountSession.getInstance().isLoggedIn()) {
            binding.btnLogin.visibility = View.GONE
            binding.lnlInformation.visibility = View.VISIBLE // Show VIP/user info section

            // Update user info based on VIP status and login type
            binding.txtPhone.text = AccountSession.getInstance()?.getDisplayName()
            // A VIP account is split by isExpired on its expiry string: 0 (not yet past) gives the
            // ic_vip_1 badge with an "until" date, and 1 gives ic_vip_2 with a renewal-pending
            // date.
            if (AccountSession.getInstance()?.isVip()!!) {
                // VIP user display
                if (isExpired(AccountSession.getInstance().getAccount().expiredTime) == 0) {
                    binding.avatarUser.setBackground(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.logo_manwa
                        )
                    )
                    binding.backgroundAvatar.visibility = View.VISIBLE
                    binding.backgroundAvatar.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_vip_1
                        )
                    )
                    binding.imgLogoVip.visibility = View.VISIBLE
                    // The text is the fixed prefix followed by the formatted expiry date.
                    val packageInformations = "Thời hạn VIP: Tới " + StringUtils
                        .formatDate(AccountSession.getInstance().getAccount().expiredTime)


                    binding.txtTime.text = packageInformations
                } else {
                    // VIP has expired, display expired status
                    binding.avatarUser.setBackground(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.logo_manwa
                        )
                    )
                    // Expired VIP: the badge and logo stay visible, but the icon is ic_vip_2 and
                    // the date is shown as the start of the renewal wait.
                    binding.backgroundAvatar.visibility = View.VISIBLE
                    binding.backgroundAvatar.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_vip_2
                        )
                    )
                    binding.imgLogoVip.visibility = View.VISIBLE
                    binding.txtTime.text = ("Chờ gia hạn: Từ " + StringUtils
                        .formatDate(AccountSession.getInstance().getAccount().expiredTime))
                }
            } else {
                // Regular user display
                binding.avatarUser.setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.logo_manwa
                    )
                )
                // Regular account: the VIP badge and logo are hidden and the time row shows a
                // fixed label.
                binding.backgroundAvatar.visibility = View.GONE
                binding.imgLogoVip.visibility = View.GONE
                binding.txtTime.text = "Tài khoản thường"
            }

            // Load avatar image based on account type (Facebook/Google/default)
            val accountType = AccountSession.getInstance()?.getAccount()?.type
            // Only "fb" and "google" accounts load a remote thumbnail, with logo_manwa passed to
            // placeholder; every other type shows the bundled logo directly.
            if (accountType == "fb") {
                // The "fb" and "google" branches run the same Glide load; the placeholder stays in
                // place until the thumbnail loads.
                val thumbUrl = AccountSession.getInstance()?.getAccount()?.getThumb()
                Glide.with(this)
                    .load(thumbUrl)
                    .placeholder(R.drawable.logo_manwa)
                    .into(binding.avatarUser)
            } else if (accountType == "google") {
                val thumbUrl = AccountSession.getInstance()?.getAccount()?.getThumb()
                Glide.with(this)
                    .load(thumbUrl)
                    .placeholder(R.drawable.logo_manwa)
                    .into(binding.avatarUser)
            } else {
                // Sets the image drawable, while the branches above set the background; both use
                // logo_manwa.
                binding.avatarUser.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.logo_manwa
                    )
                )
            }
        } else {
            // User not logged in - show login button and hide user info
            binding.avatarUser.setBackground(ContextCompat.getDrawable(this, R.drawable.logo_manwa))
            // Logged out: the info section is hidden and only the login button is left for the
            // user.
            binding.backgroundAvatar.visibility = View.GONE
            binding.lnlInformation.visibility = View.GONE
            binding.btnLogin.visibility = View.VISIBLE
        }
    }

    /**
     * Parses the string with pattern yyyy-MM-dd HH:mm:ss in the default time zone. It returns 1
     * only when now is strictly after that moment; an expiry one minute ahead, or exactly now,
     * gives 0. An unparseable string makes parse throw ParseException.
     */
    private fun isExpired(strDateTime: String): Int {
        val expiredTime: Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(strDateTime)
        if (Date().after(expiredTime)) {
            return 1
        } else {
            return 0
        }
    }

    /**
     * Clears every other row's selected flag, then redraws the whole list with
     * notifyDataSetChanged. For example, with three packages, a click on position 1 leaves the
     * flags as false, true, false, and selectedPackage becomes that item.
     */
    private fun createPackageClickListener(): ClickableListAdapter.OnItemClickListener<PackageItem> {
        return object : ClickableListAdapter.OnItemClickListener<PackageItem> {
            override fun onItemClick(position: Int, data: PackageItem, extra: Int) {
                // Mark only the clicked package as selected
                val itemCount = getPackageAdapter()?.getItems()?.size!!
                // 0..<itemCount excludes itemCount, so the indices run from 0 to size − 1.
                for (i in 0..<itemCount) {
                    getPackageAdapter()?.getItems()?.get(i)?.setSelected(i == position)
                }
                getPackageAdapter()?.notifyDataSetChanged()
                selectedPackage = data
            }
        }
    }

    /**
     * Builds a new listener for each request; onPaymentRequest registers it on the BillingManager
     * class through the static setCallback.
     */
    private fun createPaymentCallback(): BillingCallback {
        return object : BillingCallback {
            /**
             * The product details result is ignored; the flow continues from onSetupSuccess.
             */
            override fun onProductDetailsLoaded( // no-op
                responseCode: Int,
                productId: String
            ) {
            }

            /**
             * Queries existing purchases only when the request has both a product id and a
             * transaction id; otherwise setup success leads nowhere from here.
             */
            override fun onSetupSuccess(responseCode: Int, message: String) {
                if (paymentRequest?.getProductId() != null && paymentRequest?.getTransactionId() != null) {
                    paymentManager?.queryPurchases(paymentRequest?.getProductId(), paymentRequest)
                }
            }

            /**
             * Handler() with no argument binds to the current thread's looper, which inside
             * runOnUiThread is the main looper, so the body runs on a later pass of the main loop.
             */
            override fun onConnectionError(responseCode: Int, errorMessage: String) {
                // ensure execute on main thread
                runOnUiThread {
                    Handler()
                        .post {
                            // BILLING_UNAVAILABLE closes the loader and posts status 4 (the
                            // sign-in dialog). Other codes show the error text only if it is
                            // non-empty. Both paths then end the connection and clear
                            // paymentManager.
                            if (responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                                loadingDialog?.dismiss()
                                // post billing result to the global event bus
                                AppEvents.getDefault()
                                    .post(
                                        PaymentResultEvent(
                                            4,
                                            null,
                                            selectedPackage,
                                            null
                                        )
                                    )
                            } else if (errorMessage.isNotEmpty()) {
                                DialogHelper.showError(this@PurchaseVipActivity, errorMessage)
                            }
                            paymentManager?.endConnection()
                            paymentManager = null
                        }
                }
            }

            /**
             * The work is sent to the main thread, because postProductDetailsFailed touches
             * dialogs.
             */
            override fun onProductDetailsFailed(responseCode: Int, message: String) {
                runOnUiThread { postProductDetailsFailed(responseCode, message) }
            }

            override fun onPurchaseSuccess(
                responseCode: Int,
                purchase: Purchase?,
                chargeType: BillingManager.ChargeType
            ) {
                // Only CHARGING purchases with a non-null Purchase are sent to ConfirmStore; any
                // other charge type is ignored by this callback.
                if (chargeType == BillingManager.ChargeType.CHARGING && purchase != null) {
                    // Confirm the purchase
                    ConfirmStore.confirmPayment(
                        this@PurchaseVipActivity.getApplication(),
                        paymentRequest?.getPurchaseToken()!!, purchase,
                        object : ConfirmPaymentCallback {
                            // Confirmed as paid: posts status 3 with the returned package JSON,
                            // which showPaymentResult reads for the expiry.
                            override fun onPaid(currentPackage: JsonObject) {
                                loadingDialog?.dismiss()
                                AppEvents.getDefault().post(
                                    PaymentResultEvent(
                                        3,
                                        null,
                                        selectedPackage,
                                        currentPackage
                                    )
                                )
                            }

                            // Confirmation pending: posts status 0 with the subscription, whose
                            // expiry becomes the activation date shown.
                            override fun onPending(packageSubscription: PackageSubscription) {
                                loadingDialog?.dismiss()
                                AppEvents.getDefault().post(
                                    PaymentResultEvent(
                                        0,
                                        packageSubscription,
                                        selectedPackage,
                                        null
                                    )
                                )
                            }

                            // Server rejection: posts status 1. The error string is not passed on,
                            // so the dialog shows the generic failure message.
                            override fun onFailure(error: String) {
                                loadingDialog?.dismiss()
                                AppEvents.getDefault().post(
                                    PaymentResultEvent(
                                        1,
                                        null,
                                        selectedPackage,
                                        null
                                    )
                                )
                            }

                            // Already confirmed: posts status 2, and the dialog shows the selected
                            // package name.
                            override fun onNotModified() {
                                loadingDialog?.dismiss()
                                AppEvents.getDefault().post(
                                    PaymentResultEvent(
                                        2,
                                        null,
                                        selectedPackage,
                                        null
                                    )
                                )
                            }
                        })
                }
            }

            /**
             * The failure is sent to the main thread, where it closes the loader and shows the
             * message.
             */
            override fun onPurchaseFailed(responseCode: Int, errorMessage: String) {
                runOnUiThread { postPurchaseFailed(errorMessage) }
            }

            override fun onPurchaseUpdateError(
                responseCode: Int,
                purchase: Purchase?,
                chargeType: BillingManager.ChargeType
            ) {
                // The loader closes only on a non-OK code; with OK it keeps showing.
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    loadingDialog?.dismiss()
                }
            }

            /**
             * Dismisses the loader before confirming, so this confirmation runs with no loader on
             * screen; its outcomes map to the same statuses 0 to 3 as in onPurchaseSuccess.
             */
            override fun onAcknowledgeSuccess(
                responseCode: Int,
                token: String?,
                purchase: Purchase?,
                chargeType: BillingManager.ChargeType
            ) {
                // Ensure UI reflect progress
                loadingDialog?.dismiss()
                // Same guard as onPurchaseSuccess: only CHARGING with a Purchase goes on to
                // confirmation.
                if (chargeType == BillingManager.ChargeType.CHARGING && purchase != null) {
                    // Gửi yêu cầu xác nhận thanh toán
                    ConfirmStore.confirmPayment(
                        this@PurchaseVipActivity.getApplication(),
                        paymentRequest?.getPurchaseToken()!!, purchase,
                        object : ConfirmPaymentCallback {
                            override fun onPaid(currentPackage: JsonObject) {
                                loadingDialog?.dismiss()
                                AppEvents.getDefault().post(
                                    PaymentResultEvent(
                                        3,
                                        null,
                                        selectedPackage,
                                        currentPackage
                                    )
                                )
                            }

                            override fun onPending(packageSubscription: PackageSubscription) {
                                loadingDialog?.dismiss()
                                AppEvents.getDefault().post(
                                    PaymentResultEvent(
                                        0,
                                        packageSubscription,
                                        selectedPackage,
                                        null
                                    )
                                )
                            }

                            override fun onFailure(error: String) {
                                loadingDialog?.dismiss()
                                AppEvents.getDefault().post(
                                    PaymentResultEvent(
                                        1,
                                        null,
                                        selectedPackage,
                                        null
                                    )
                                )
                            }

                            override fun onNotModified() {
                                loadingDialog?.dismiss()
                                AppEvents.getDefault().post(
                                    PaymentResultEvent(
                                        2,
                                        null,
                                        selectedPackage,
                                        null
                                    )
                                )
                            }
                        }
                    )
                }
            }

            override fun onAcknowledgeError(
                responseCode: Int,
                token: String?,
                purchase: Purchase?,
                chargeType: BillingManager.ChargeType
            ) {
                // Only closes the loader; no error dialog or result event is posted.
                loadingDialog?.dismiss()
            }

            /**
             * Dismisses the loader in every case, and shows an error dialog only when the message
             * is non-empty.
             */
            private fun postPurchaseFailed(errorMessage: String) {
                Handler()
                    .post(
                        Runnable {
                            loadingDialog?.dismiss()
                            if (!errorMessage.isEmpty()) {
                                DialogHelper.showError(this@PurchaseVipActivity, errorMessage)
                            }
                        }
                    )
            }

            /**
             * Closes the loader only when the code equals BillingManager.getPurchaseErrorCode(); a
             * non-empty message is shown for any code.
             */
            private fun postProductDetailsFailed(responseCode: Int, message: String) {
                Handler()
                    .post(
                        Runnable {
                            if (responseCode == BillingManager.getPurchaseErrorCode()) {
                                loadingDialog?.dismiss()
                            }
                            if (!message.isEmpty()) {
                                DialogHelper.showError(this@PurchaseVipActivity, message)
                            }
                        }
                    )
            }
        }
    }

    /**
     * All three observers are bound to this activity's lifecycle, so they receive updates only
     * while it is active.
     */
    private fun observeViewModel() {
        viewModel?.packageCatalogLiveData()?.observe(this, this::onPackagesLoaded)
        viewModel?.purchaseInfoLiveData()?.observe(this, this::onPaymentRequest)
        viewModel?.apiErrorLiveData()?.observe(this, this::onErrorEvent)
    }

    /**
     * A null package list leaves the list view without an adapter; a null benefit list leaves the
     * grid empty. Each call builds new adapters rather than updating the old ones.
     */
    private fun onPackagesLoaded(packageInfo: PackageCatalog) {
        // Setup package list
        val packages = packageInfo.packages
        if (packages != null) {
            // Auto-select first package if available (default selection)
            selectedPackage = packages.get(0)
            for (i in packages.indices) {
                packages.get(i)?.setSelected(i == 0)
            }

            // Replaces any earlier adapter; the click listener reads this latest one through
            // getPackageAdapter.
            packageAdapter = PackageAdapter()
            packageAdapter?.setListener(createPackageClickListener())

            packageAdapter?.addAll(packages)
            binding.rcvPackages.setLayoutManager(LinearLayoutManager(this))
            binding.rcvPackages.setAdapter(packageAdapter)
        }

        // Setup benefits/features list
        val benefits = packageInfo.benefits
        if (benefits != null) {
            // Benefit rows have a listener that does nothing, so clicks on them have no effect.
            val benefitAdapter = BenefitAdapter()
            benefitAdapter.setListener(object : ClickableListAdapter.OnItemClickListener<Benefit> {
                override fun onItemClick(position: Int, data: Benefit, extra: Int) {
                    // No action needed for benefit clicks currently
                }
            })
            benefitAdapter.addAll(benefits)
            // The benefits are shown as a grid with two columns.
            binding.rcvFeature.setLayoutManager(GridLayoutManager(this, 2))
            binding.rcvFeature.setAdapter(benefitAdapter)
        }
    }

    /**
     * Drops a request that arrives less than 2000 ms after the last accepted one. For example,
     * with an accepted request at 10000 ms, one at 11500 ms is ignored (gap 1500), while one at
     * 12100 ms passes and becomes the new reference.
     */
    private fun onPaymentRequest(purchaseInfoResponse: PurchaseInfo) {
        // Prevent rapid successive on requests (e.g., user double-tapping)
        val now = SystemClock.elapsedRealtime()
        if (now - lastRequestTime < 2000L) {
            return
        }
        lastRequestTime = now

        // Shows a new loader for each request; the callbacks later dismiss it.
        loadingDialog = LoadingDialog(this)
        loadingDialog?.show()

        // Create payment manager if not exists
        if (paymentManager == null) {
            paymentManager = BillingManager(this)
        }

        // Prepare payment request with purchase token
        paymentRequest = PaymentRequest(
            purchaseInfoResponse.storeProductId,
            "1",
            purchaseInfoResponse.transactionId.toString(),
            purchaseInfoResponse.purchaseToken
        )

        // The product details and the callback are set on the BillingManager class, not on the
        // instance, and both are in place before connect is called on paymentManager.
        BillingManager.setProductDetails(paymentRequest)
        // Set callback then start connection to the same instance we used
        BillingManager.setCallback(createPaymentCallback())
        paymentManager?.connect()
    }

    /**
     * Maps API error codes to dialogs: 203 and 205 use the guarded status dialog, 204 a message
     * dialog, 206 the current package's activation date. Any other code is ignored.
     */
    private fun onErrorEvent(event: ApiResponse<*>) {
        val catId = event.getCode()
        when (catId) {
            // Status dialog type 1: the button opens a contact dialog with Messenger and
            // phone-dial options, and cancel does nothing.
            203 -> {
                if (confirmDialog == null || !confirmDialog!!.isShowing()) {
                    confirmDialog = ConfirmDialog(this)
                    confirmDialog?.setType(1)
                    confirmDialog?.setListener(object : ConfirmDialog.Listener {
                        override fun onClick() {
                            confirmDialog?.dismiss()
                            val contactDialog = ContactDialog(this@PurchaseVipActivity)
                            contactDialog.setListener(object : ContactDialog.Listener {
                                override fun onMessenger() {
                                    contactDialog.dismiss()
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.setData(
                                        Uri.parse(
                                            "https://www.messenger.com/t/000000000000000/?messaging_source=source%3Apages%3Amessage_shortlink&source_id=1441792&recurring_notification=0"
                                        )
                                    )
                                    startActivity(intent)
                                }

                                override fun onPhone() {
                                    contactDialog.dismiss()
                                    val intent =
                                        Intent(
                                            Intent.ACTION_DIAL,
                                            Uri.parse("tel:0000000000")
                                        )
                                    startActivity(intent)
                                }
                            })
                            contactDialog.show()
                        }

                        override fun onCancel() {
                        }
                    })
                    confirmDialog?.show()
                }
            }

            // Shows message type 0 and does nothing more.
            204 -> {
                val messageDialog = MessageDialog(this)
                messageDialog.setMessageType(0)
                messageDialog.show()
            }

            // Status dialog type 2: the button retries the purchase with "1" as the third argument
            // (Continue uses "0"), and cancel opens the contact dialog.
            205 -> {
                if (confirmDialog == null || !confirmDialog!!.isShowing()) {
                    confirmDialog = ConfirmDialog(this)
                    confirmDialog?.setType(2)
                    confirmDialog?.setListener(object : ConfirmDialog.Listener {
                        override fun onClick() {
                            confirmDialog?.dismiss()
                            if (viewModel != null) {
                                // With no package selected, packageId.toString() on the null value
                                // sends the string "null".
                                viewModel?.purchase(
                                    this@PurchaseVipActivity,
                                    selectedPackage?.packageId.toString(),
                                    "1"
                                )
                            }
                        }

                        override fun onCancel() {
                            confirmDialog?.dismiss()
                            val contactDialog = ContactDialog(this@PurchaseVipActivity)
                            contactDialog.setListener(object : ContactDialog.Listener {
                                override fun onMessenger() {
                                    contactDialog.dismiss()
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.setData(Uri.parse("https://m.me/examplepage"))
                                    startActivity(intent)
                                }

                                override fun onPhone() {
                                    contactDialog.dismiss()
                                    val intent =
                                        Intent(
                                            Intent.ACTION_DIAL,
                                            Uri.parse("tel:0000000000")
                                        )
                                    startActivity(intent)
                                }
                            })
                            contactDialog.show()
                        }
                    })
                    confirmDialog?.show()
                }
            }

            // Reads change_package_info.expired_time from the PurchaseInfo's package JSON. If the
            // data is not a PurchaseInfo or the field is missing, the cast or expiredTime!!
            // throws, the catch prints the trace, and no dialog is shown.
            206 -> {
                // Display current package information
                try {
                    val messageDialog = MessageDialog(this)
                    messageDialog.setMessageType(5)
                    val purchaseInfoResponse = event.getData() as PurchaseInfo?
                    var expiredTime: String? = null

                    if (purchaseInfoResponse?.packageJson != null) {
                        val packageJson = purchaseInfoResponse.packageJson!!
                        val changePackageInfo =
                            packageJson.getAsJsonObject("change_package_info")
                        expiredTime =
                            changePackageInfo?.get("expired_time")?.getAsString()
                    }

                    messageDialog.setExpiredTime(expiredTime!!)
                    messageDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {}
        }
    }

    /**
     * Note that btnLogin is wired to onSupportClicked, which opens the login dialog. The policy
     * text is built as HTML with two font colors, and tapping it opens the policy WebView.
     */
    private fun setupListeners() {
        binding.btnCancel.setOnClickListener(this::onBackClicked)
        binding.btnRegister.setOnClickListener (this::onContinueClicked)
        binding.btnLogin.setOnClickListener (this::onSupportClicked)
        binding.tvPolicyAndTermPayment.setOnClickListener(this::showPolicyDialog)
        binding.tvPolicyAndTermPayment.setText(
            Html.fromHtml(
                "<font color='#808080'>* Các gói cước đã bao gồm phí kênh thanh toán, chi tiết tại </font>" +
                        "<font color='#EE0033'> Điều khoản sử dụng và Chính sách bảo mật của ExampleApp</font>"
            )
        )


    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * When logged in, asks the view model to purchase the selected package with "0"; otherwise it
     * requests login with an empty callback. The later LOGIN_SUCCESS event refreshes the header
     * but does not start the purchase.
     */
    private fun onContinueClicked(view: View) {
        if (AccountSession.getInstance()?.isLoggedIn()!!) {
            // User is logged in - proceed with purchase
            viewModel?.purchase(this, selectedPackage?.packageId.toString(), "0")
        } else {
            // User not logged in - show login dialog
            AuthCallbacks.requireLogin(this, { _: Boolean, _: Int -> })
        }
    }

    /**
     * Ignores clicks less than 3000 ms after the last accepted one; for example, a second tap 1200
     * ms later is dropped.
     */
    private fun onSupportClicked(view: View) {
        // Prevent fast hit
        val now = SystemClock.elapsedRealtime()
        if (now - lastSupportClickTime < 3000L) return
        lastSupportClickTime = now

        AuthCallbacks.showLogin(
            UiUtils.getActivity(this), null,
            true
        ) // Show login dialog
    }

    /**
     * Builds a dialog with no title and a transparent background around a WebView. Setting a
     * WebViewClient keeps link navigation inside the WebView; JavaScript and DOM storage are
     * turned on for the policy page. Tapping the backdrop or the accept text, or touching outside,
     * closes it.
     */
    private fun showPolicyDialog(view: View) {
        // Show WebView dialog for terms and conditions policy
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_policy)
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val viewParent = dialog.findViewById<View>(R.id.viewParent)
        val webPolicy = dialog.findViewById<WebView>(R.id.webPolicy)
        val tvAccept = dialog.findViewById<TextView>(R.id.tvAccept)

        // Configure WebView settings
        webPolicy.getSettings().setDefaultFontSize(14)
        webPolicy.getSettings().setJavaScriptEnabled(true)
        webPolicy.setWebViewClient(WebViewClient())
        webPolicy.getSettings().setDomStorageEnabled(true)
        webPolicy.getSettings().setLoadsImagesAutomatically(true)
        // Load terms and conditions URL
        webPolicy.loadUrl("https://policy.example/quy-che-su-dung-app-popup")

        viewParent.setOnClickListener { dialog.dismiss() }

        tvAccept.setOnClickListener { dialog.dismiss() }

        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Returns the companion constant, so back navigation is allowed on this screen.
     */
    override fun isBackAllowed(): Boolean {
        return allowBack
    }

    /**
     * Returns null until the first catalog arrives; after each load it returns the adapter built
     * by that load.
     */
    fun getPackageAdapter(): PackageAdapter? {
        return packageAdapter
    }

    companion object {
        private val allowBack: Boolean = true

        /**
         * Builds an explicit intent for this activity, with no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, PurchaseVipActivity::class.java)
        }
    }
}
