/*
 * Shows the signed-in user's profile screen and routes its buttons to other screens and dialogs.
 * setupBinding keeps the inflated binding, creates the view model, draws the views through
 * refreshUi, wires each button and then observes the view model's account. Each account it emits
 * is saved into AccountSession, copied into default preferences and redrawn. refreshUi reads only
 * from the AccountSession singleton, so it shows whatever was last saved there, and an
 * UPDATE_ACCOUNT event runs it again. Logout clears cached comic data and three preference keys
 * after confirmation, and a LOGOUT event switches the main activity to its home tab.
 */
package app.profile

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FragmentPersonalBinding as AccountBinding
import app.comic.helper.ComicHelper as ComicNavigator
import changepassword.ChangePasswordFragment as ContactFragment
import dialogs.ThreeButtonDialog as ConfirmDialog2
import dialogs.SubscriptionStatusDialog as MessageDialog
import app.notification.NotificationFragment
import app.otp.OtpDialog
import app.ui.FeedbackFragment as SettingsFragment
import app.util.AccountSession
import app.util.DefaultPrefs
import app.util.DialogHelper
import app.util.NavigationHelper
import app.util.StringUtils
import com.bumptech.glide.Glide
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.inAppPurchase.screen.PurchaseVipActivity
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.model.Account
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.main.MainViewModel as UserSuperViewModel
import history.HistoryFragment
import java.text.SimpleDateFormat
import java.util.Date
import androidx.viewbinding.ViewBinding

class AccountFragment : BaseFragment() {
    /**
     * Assigned in setupBinding; because it is lateinit, calling refreshUi or onNotifyEvent with
     * UPDATE_ACCOUNT before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AccountBinding
    /**
     * Null until setupBinding gets it from a ViewModelProvider scoped to this fragment, so the ?.
     * calls in observeAccount and onVerifyPhoneClick do nothing before then.
     */
    private var viewModel: UserSuperViewModel? = null

    // Returns 1 when the given time has already passed, otherwise 0.
    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    private fun isExpired(mExpiredTime: String): Int {
        // Text must match this pattern exactly; SimpleDateFormat.parse throws ParseException on
        // text it cannot read, and the value is read in the device's default time zone.
        val s = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val expiredTime = s.parse(mExpiredTime)
        // after is strict, so an expiry time equal to the current millisecond still returns 0, not
        // expired.
        return if (Date().after(expiredTime)) {
            1
        } else {
            0
        }
    }

    /**
     * Picks one of three plan states (active VIP, VIP past its expiry, free) and then one of three
     * login-type layouts, reading every value from AccountSession again on each call.
     */
    @SuppressLint("SetTextI18n")
    fun refreshUi() {
        binding.nameText.setText(AccountSession.getInstance()?.displayName)
        binding.userIdText.text =
            "ID: " + AccountSession.getInstance()?.getAccount()?.getUserId()
        if (AccountSession.getInstance()?.isVip()!!) {
            val expiredTime = AccountSession.getInstance().getAccount().getExpiredTime()
            val expired = isExpired(expiredTime)
            // 0 means still valid: badge ic_vip_1 and renew button hidden. The else branch shows
            // ic_vip_2, shows the renew button and labels the same expiry date as awaiting
            // renewal.
            if (expired == 0) {
                binding.avatarImage.background = ContextCompat.getDrawable(requireActivity(), R.drawable.logo_manwa)
                binding!!.vipBadgeImage.visibility = View.VISIBLE
                binding.vipBadgeImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_vip_1)
                )
                binding!!.renewVipButton!!.visibility = View.GONE
                binding!!.vipLayout.visibility = View.VISIBLE
                binding!!.freeLayout!!.visibility = View.GONE
                binding!!.vipExpiryText.text =
                    "Thời hạn VIP: Tới " + StringUtils.formatDate(
                        AccountSession.getInstance().getAccount().getExpiredTime()
                    )
            } else {
                binding!!.avatarImage!!.background = ContextCompat.getDrawable(requireActivity(), R.drawable.logo_manwa)
                binding!!.vipBadgeImage.visibility = View.VISIBLE
                binding!!.vipBadgeImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_vip_2)
                )
                binding!!.renewVipButton!!.visibility = View.VISIBLE
                binding!!.vipLayout.visibility = View.VISIBLE
                binding!!.freeLayout!!.visibility = View.GONE
                binding!!.vipExpiryText.text =
                    "Chờ gia hạn: Từ " + StringUtils.formatDate(
                        AccountSession.getInstance().getAccount().getExpiredTime()
                    )
            }
        } else {
            // Html.fromHtml with a flags argument exists only from API 24, so older devices use
            // the one-argument form of the same markup.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding!!.freePlanText!!.text = Html.fromHtml(
                    ("<font color='#231F20'>Bạn đang sử dụng gói đọc truyện miễn phí.</font>" +
                            "<font color='#231F20'><b><br>Nâng cấp VIP </b></font>" +
                            "<font color='#231F20'>để trải nghiệm đọc truyện tốt hơn</font>"),
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                binding!!.freePlanText.text = Html.fromHtml(
                    ("<font color='#231F20'>Bạn đang sử dụng gói đọc truyện miễn phí.</font>" +
                            "<font color='#231F20'><b><br>Nâng cấp VIP </b></font>" +
                            "<font color='#231F20'>để trải nghiệm đọc truyện tốt hơn</font>")
                )
            }
            // Free accounts hide the badge and the VIP section and show the free-plan section with
            // its upgrade text.
            binding.avatarImage.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.logo_manwa)
            binding.vipBadgeImage.visibility = View.GONE
            binding.vipLayout.visibility = View.GONE
            binding.freeLayout.visibility = View.VISIBLE
        }
        // "fb" and "google" take identical paths apart from the login icon. Any other value, null
        // included, hides the login icon and the verify-phone button, shows the contact button and
        // puts the default logo in the avatar.
        val type = AccountSession.getInstance()?.getAccount()?.getType()
        if (type == "fb") {
            binding.loginTypeImage.visibility = View.VISIBLE
            binding.loginTypeImage.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_facebook_original)
            )
            // Hidden first, then shown again further down only when the mobile number is verified.
            binding.contactButton.visibility = View.GONE
            // Loads the account thumbnail into the avatar, showing the logo drawable if the load
            // fails.
            Glide.with(requireActivity()).load(
                AccountSession.getInstance()?.getAccount()?.getThumb()
            )
                .error(R.drawable.logo_manwa)
                .into(binding.avatarImage)
            binding.verifyPhoneButton.visibility = View.VISIBLE
            // Status 0 means the number is not verified, so the mobile text and contact button
            // stay hidden; any other value shows the stored mobile number.
            if (AccountSession.getInstance()?.account?.getVerify_mobile_status() == 0) {
                binding.mobileText.visibility = View.GONE
                binding.contactButton.visibility = View.GONE
            } else {
                binding.mobileText.visibility = View.VISIBLE
                binding.mobileText.text = AccountSession.getInstance()?.account?.mobile
                binding.contactButton.visibility = View.VISIBLE
            }
        } else if (type == "google") {
            binding.loginTypeImage.visibility = View.VISIBLE
            binding.loginTypeImage.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_google_original)
            )
            binding.contactButton.visibility = View.GONE
            Glide.with(requireActivity()).load(
                AccountSession.getInstance()?.getAccount()?.getThumb()
            )
                .error(R.drawable.logo_manwa)
                .into(binding.avatarImage)
            binding.verifyPhoneButton.visibility = View.VISIBLE
            if (AccountSession.getInstance()?.account?.getVerify_mobile_status() == 0) {
                binding.mobileText.visibility = View.GONE
                binding.contactButton.visibility = View.GONE
            } else {
                binding.mobileText.visibility = View.VISIBLE
                binding.mobileText.text = AccountSession.getInstance()?.account?.mobile
                binding.contactButton.visibility = View.VISIBLE
            }
        } else {
            binding.loginTypeImage.visibility = View.GONE
            binding.contactButton.visibility = View.VISIBLE
            // This branch sets the image drawable, while the VIP branches above set the avatar
            // background; both can be present at once.
            binding.avatarImage.setImageDrawable(
                ContextCompat.getDrawable(requireActivity(), R.drawable.logo_manwa)
            )

            binding.verifyPhoneButton.visibility = View.GONE
        }
    }

    override fun createBinding(): ViewBinding {
        return AccountBinding.inflate(layoutInflater)

    }

    /**
     * The two event checks are independent. LOGOUT sends MainActivity to its home tab,
     * UPDATE_ACCOUNT redraws, and data that is not a NotifyEvent is ignored.
     */
    override fun onNotifyEvent(data: Any?) {
        super.onNotifyEvent(data)
        if (data is NotifyEvent) {
            if (data.getTypeEvent() == NotifyEvent.TypeEvent.LOGOUT) {
                // When the fragment is detached, activity is null and the ?. call skips the tab
                // switch.
                val mainActivity = activity as MainActivity?
                mainActivity?.showHomeTab()
            }
            if ((data.getTypeEvent()) == NotifyEvent.TypeEvent.UPDATE_ACCOUNT) {
                refreshUi()
            }
        }
    }

    /**
     * Order matters: binding must be set before refreshUi reads it, and viewModel before
     * observeAccount subscribes.
     */
    override fun setupBinding(savedInstanceState: Bundle?, viewBinding: ViewBinding) {
        super.setupBinding(savedInstanceState, viewBinding)
        binding = viewBinding as AccountBinding
        viewModel = ViewModelProvider(this)[UserSuperViewModel::class.java]
        // First draw comes from the cached session, before the view model has delivered any
        // account.
        refreshUi()
        binding.notificationButton.setOnClickListener { onOptionOneClick(it) }
        binding.historyButton.setOnClickListener { onHelpClick(it) }
        binding.contactButton.setOnClickListener { onContactClick(it) }
        binding.settingsButton.setOnClickListener { onSettingsClick(it) }
        binding.logoutButton.setOnClickListener { onLogoutClick(it) }
        binding.renewVipButton.setOnClickListener { onVipBannerClick(it) }
        binding.upgradeVipButton.setOnClickListener { onVipUpgradeClick(it) }
        binding.vipPlanButton.setOnClickListener { onVipPlanClick(it) }
        binding.verifyPhoneButton.setOnClickListener { onVerifyPhoneClick(it) }
        observeAccount()
    }

    private fun observeAccount() {
        // Uses the fragment itself as lifecycle owner, so updates arrive only while the fragment
        // is started.
        viewModel?.getAccount()?.observe(this) { account -> onAccountChanged(account) }
    }

    private fun onAccountChanged(account: Account?) {
        // Session is updated first so that isLoggedIn and the reads below see the newly emitted
        // account.
        AccountSession.getInstance()?.saveAccount(account, "1")
        if (AccountSession.getInstance()?.isLoggedIn()!!) {
            DefaultPrefs.putDefaultString(
                requireActivity(),
                "key access token",
                AccountSession.getInstance()?.account?.getmAccessToken()
            )
            // StringBuilder.append with a null value writes the text "null", so a missing user id
            // is stored as that four-letter string, not as null.
            val userId = StringBuilder()
            userId.append(AccountSession.getInstance()?.account?.userId)
            DefaultPrefs.putDefaultString(
                requireActivity(),
                "key userid",
                userId.toString()
            )
            DefaultPrefs.putDefaultString(
                requireActivity(),
                "key mobile",
                AccountSession.getInstance()?.account?.mobile
            )
            // Redraws only for a logged-in session; otherwise the views keep their previous
            // content.
            refreshUi()
        }
    }

    private fun onOptionOneClick(v: View) {
        NavigationHelper.addFragment(activity, NotificationFragment(), null)
    }

    private fun onHelpClick(v: View) {
        NavigationHelper.addFragment(activity, HistoryFragment(), null)
    }

    private fun onContactClick(v: View) {
        NavigationHelper.addFragment(activity, ContactFragment(), null)
    }

    private fun onSettingsClick(v: View) {
        NavigationHelper.addFragment(activity, SettingsFragment(), null)
    }

    private fun onLogoutClick(v: View) {
        // Nothing is cleared unless the user confirms in this dialog.
        val dialog = ConfirmDialog2(requireActivity())
        dialog.setConfirmListener(object : ConfirmDialog2.ConfirmListener {
            override fun onConfirm() {
                // Clears comic reading data and cache, then blanks the same three preference keys
                // that onAccountChanged writes.
                ComicNavigator.clearReadingData(activity)
                ComicNavigator.clearCache(activity)
                DefaultPrefs.putDefaultString(
                    activity,
                    "key access token",
                    ""
                )
                DefaultPrefs.putDefaultString(activity, "key userid", "")
                DefaultPrefs.putDefaultString(activity, "key mobile", "")
                // context!! throws if the fragment is detached by the time the user confirms.
                DialogHelper.showToast(
                    context!!,
                    context!!.getString(R.string.label_logout_success)
                )
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * This handler, onVipUpgradeClick and onVipPlanClick all open the same purchase screen.
     */
    private fun onVipBannerClick(v: View) {
        startActivity(PurchaseVipActivity.newIntent(requireActivity()))
    }

    private fun onVipUpgradeClick(v: View) {
        startActivity(PurchaseVipActivity.newIntent(requireActivity()))
    }

    private fun onVipPlanClick(v: View) {
        startActivity(PurchaseVipActivity.newIntent(requireActivity()))
    }

    /**
     * An account whose mobile status is 0 gets the OTP dialog. Verified accounts, or a null
     * account, get a message dialog instead, and with no account the message is the text "null",
     * since toString on a null value gives that.
     */
    private fun onVerifyPhoneClick(v: View) {
        val session = AccountSession.getInstance()
        val account = session?.account
        if (account != null && account.getVerify_mobile_status() == 0) {
            val dialog = OtpDialog(requireActivity())
            dialog.setListener(object : OtpDialog.ConfirmListener {
                override fun onConfirm(phone: String) {
                    dialog.dismiss()
                    // Closes the OTP dialog and asks the view model to reload; any account it then
                    // emits reaches the screen through onAccountChanged.
                    viewModel?.reloadAccount(requireActivity())
                    val messageDialog = MessageDialog(requireActivity())
                    messageDialog.setIconType(4)
                    messageDialog.setMessage(phone)
                    messageDialog.show()
                }
            })
            dialog.show()
        } else {
            val messageDialog = MessageDialog(requireActivity())
            messageDialog.setIconType(3)
            messageDialog.setMessage(AccountSession.getInstance()?.account?.mobile.toString())
            messageDialog.show()
        }
    }
}
