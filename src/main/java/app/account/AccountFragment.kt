/*
 * Shows the signed-in account's profile screen and sends its menu taps to other screens and
 * dialogs. initBinding keeps the binding, gets the view model, paints the screen from the shared
 * session singleton, sets the listeners and then observes account updates. refreshUi is the one
 * place that sets every view's state from the session, and it runs again when the view model emits
 * an account or an UPDATE_ACCOUNT event arrives. Logout blanks the same three preference keys that
 * observeAccount writes.
 */
package app.account

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.inAppPurchase.screen.PurchaseVipActivity
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.main.MainViewModel as UserSuperViewModel
import app.ui.binding.FragmentPersonalBinding
import app.ui.FeedbackFragment
import app.comic.helper.ComicHelper
import app.util.AppUtils2
import app.util.AppUtils3
import app.util.NavigationHelper as Navigator
import app.util.DefaultPrefs as Preferences
import app.util.AccountSession as SessionManager
import changepassword.ChangePasswordFragment
import dialogs.SubscriptionStatusDialog
import dialogs.ThreeButtonDialog
import history.HistoryFragment
import notification.NotificationFragment
import app.otp.OtpDialog
import java.text.SimpleDateFormat
import java.util.Date

class AccountFragment : BaseFragment() {

    /**
     * Assigned in initBinding; refreshUi and every listener read it, so any call before
     * initBinding throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPersonalBinding
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the fragment
     * and is not the host activity's instance.
     */
    private var viewModel: UserSuperViewModel? = null

    override fun provideBinding(): ViewBinding = FragmentPersonalBinding.inflate(layoutInflater)

    /**
     * Only NotifyEvent values are handled here, after the base class has seen every event; any
     * other type returns at once.
     */
    override fun onNetworkEvent(event: Any?) {
        super.onNetworkEvent(event)
        if (event !is NotifyEvent) return

        if (event.typeEvent == NotifyEvent.TypeEvent.LOGOUT) {
            // The cast is nullable, so when the fragment has no activity the tab switch is skipped
            // instead of failing.
            val activity = activity as MainActivity?
            activity?.showTab0()
        }
        if (event.typeEvent == NotifyEvent.TypeEvent.UPDATE_ACCOUNT) {
            refreshUi()
        }
    }

    /**
     * binding must be stored before refreshUi and setupClickListeners, which both read it;
     * observing comes last so the first paint uses the stored session.
     */
    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.initBinding(savedInstanceState, binding)
        this.binding = binding as FragmentPersonalBinding
        this.viewModel = ViewModelProvider(this).get(UserSuperViewModel::class.java)
        refreshUi()
        setupClickListeners()
        observeAccount()
    }
    
    /**
     * The observer is tied to the fragment's lifecycle. Each emitted account is saved into the
     * session first; only if the session then reports a login are token, user id and mobile copied
     * into preferences and the screen repainted.
     */
    private fun observeAccount() {
        viewModel?.accountLiveData?.observe(this) { account ->
             SessionManager.getInstance()?.saveAccount(account, "1")
             if (SessionManager.getInstance()?.isLoggedIn()!!) {
                 val activity = requireActivity()
                 Preferences.putPreference(activity, "key access token", SessionManager.getInstance()?.account?.getmAccessToken())
                 Preferences.putPreference(activity, "key userid", "" + SessionManager.getInstance()?.account?.userId)
                 Preferences.putPreference(activity, "key mobile", SessionManager.getInstance()?.account?.mobile)
                 refreshUi()
             }
        }
    }

    /**
     * Targets are built at tap time; the four menu rows each push a fresh fragment through
     * Navigator with no arguments.
     */
    private fun setupClickListeners() {
        binding.lnlNotify.setOnClickListener {
            Navigator.addFragment(activity, NotificationFragment(), null)
        }
        binding.lnlHistory.setOnClickListener {
            Navigator.addFragment(activity, HistoryFragment(), null)
        }
        binding.lnlChangePass.setOnClickListener {
            Navigator.addFragment(activity, ChangePasswordFragment(), null)
        }
        binding.lnlSupport.setOnClickListener {
            Navigator.addFragment(activity, FeedbackFragment(), null)
        }
        // Nothing happens until the dialog's confirm callback runs; it calls both ComicHelper
        // methods, overwrites the three keys that observeAccount fills with empty strings, then
        // shows a toast and closes the dialog.
        binding.lnlLogout.setOnClickListener {
            val dialog = ThreeButtonDialog(requireActivity())
            dialog.setListener(object : ThreeButtonDialog.ClickListener {
                override fun onConfirm() {
                    ComicHelper.requestLogout(activity)
                    ComicHelper.logoutUser(activity)
                    Preferences.putPreference(activity, "key access token", "")
                    Preferences.putPreference(activity, "key userid", "")
                    Preferences.putPreference(activity, "key mobile", "")
                    AppUtils2.showErrorToast(context!!, context!!.getString(R.string.label_logout_success))
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
        // btnVip, lnlPackage and btnUpgrade all open the same purchase screen.
        binding.btnVip.setOnClickListener {
             startActivity(PurchaseVipActivity.newIntent(requireActivity()))
        }
        binding.lnlPackage.setOnClickListener {
             startActivity(PurchaseVipActivity.newIntent(requireActivity()))
        }
        binding.btnUpgrade.setOnClickListener {
             startActivity(PurchaseVipActivity.newIntent(requireActivity()))
        }
        // A verify_mobile_status of 0 opens the OTP dialog; any other value shows the status
        // dialog with the stored number.
        binding.lnlVerifyPhone.setOnClickListener {
            if (SessionManager.getInstance()?.account?.verify_mobile_status == 0) {
                val dialog = OtpDialog(requireActivity())
                dialog.setListener(object : OtpDialog.ConfirmListener {
                    override fun onConfirm(phone: String) {
                        dialog.dismiss()
                        // The reloaded account comes back through accountLiveData, so
                        // observeAccount saves it and repaints the screen.
                        viewModel?.loadUserInfo(requireActivity())
                        val statusDialog = SubscriptionStatusDialog(requireActivity())
                        statusDialog.setState(4)
                        statusDialog.setPhoneNumber(phone)
                        statusDialog.show()
                    }
                })
                dialog.show()
            } else {
                 val dialog = SubscriptionStatusDialog(requireActivity())
                dialog.setState(3)
                dialog.setPhoneNumber(SessionManager.getInstance()?.account?.mobile.toString())
                dialog.show()
            }
        }
    }

    /**
     * Runs in three independent passes: header text, then the VIP block, then the login-type
     * block. For a VIP whose expiry time lies one day in the past, isExpired returns 1, so
     * ic_vip_2 and btnVip are shown with the renew label.
     */
    fun refreshUi() {
        binding.txtPhone.text = SessionManager.getInstance()?.displayName()
        binding.txtId.text = "ID: " + SessionManager.getInstance()?.getAccount()?.getUserId()
        
        if (SessionManager.getInstance()?.isVip()!!) {
            val expiredTimeStr: String = SessionManager.getInstance().getAccount().expiredTime
            // isExpired parses expiredTime and throws if it does not match its pattern, so a VIP
            // account must carry a time in that form.
            if (isExpired(expiredTimeStr) == 0) {
                // Not expired
                 binding.avatarUser.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.logo_manwa))
                binding.backgroundAvatar.visibility = View.VISIBLE
                binding.backgroundAvatar.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_vip_1))
                binding.btnVip.visibility = View.GONE
                binding.cslInformationVip.visibility = View.VISIBLE
                binding.cslUpgrade.visibility = View.GONE
                binding.txtTime.text = "Thời hạn VIP: Tới " + AppUtils3.formatShortDate(SessionManager.getInstance().getAccount().expiredTime)
            } else {
                 // Expired
                binding.avatarUser.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.logo_manwa))
                binding.backgroundAvatar.visibility = View.VISIBLE
                binding.backgroundAvatar.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_vip_2))
                binding.btnVip.visibility = View.VISIBLE
                binding.cslInformationVip.visibility = View.VISIBLE
                binding.cslUpgrade.visibility = View.GONE
                binding.txtTime.text = "Chờ gia hạn: Từ " + AppUtils3.formatShortDate(SessionManager.getInstance().getAccount().expiredTime)
            }
        } else {
            // The two-argument Html.fromHtml exists only from API 24 (N); older devices get the
            // one-argument form with the same markup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.txtTitle.text = Html.fromHtml(
                    "<font color='#231F20'>Bạn đang sử dụng gói đọc truyện miễn phí.</font>" +
                            "<font color='#231F20'><b><br>Nâng cấp VIP </b></font>" +
                            "<font color='#231F20'>để trải nghiệm đọc truyện tốt hơn</font>",
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                binding.txtTitle.text = Html.fromHtml(
                    "<font color='#231F20'>Bạn đang sử dụng gói đọc truyện miễn phí.</font>" +
                            "<font color='#231F20'><b><br>Nâng cấp VIP </b></font>" +
                            "<font color='#231F20'>để trải nghiệm đọc truyện tốt hơn</font>"
                )
            }
            
            // Non-VIP accounts hide both VIP views and show the upgrade block instead.
            binding.avatarUser.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.logo_manwa))
            binding.backgroundAvatar.visibility = View.GONE
            binding.cslInformationVip.visibility = View.GONE
            binding.cslUpgrade.visibility = View.VISIBLE
        }
        
        // The "fb" and "google" branches differ only in the icon; any other type, including null,
        // hides the login icon and the verify row and shows change password.
        val type = SessionManager.getInstance()?.getAccount()?.type
        if (type == "fb") {
            binding.imgTypeLogin.visibility = View.VISIBLE
            binding.imgTypeLogin.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_facebook_original))
            // Change password is hidden first and shown again below only when the phone is
            // verified, that is, when the status is not 0.
            binding.lnlChangePass.visibility = View.GONE
            // Glide shows the logo as a placeholder until the account's thumb loads into
            // avatarUser.
            Glide.with(requireActivity())
                .load(SessionManager.getInstance()?.getAccount()?.thumb)
                .placeholder(R.drawable.logo_manwa)
                .into(binding.avatarUser)
            
            // Logic verify phone
            binding.lnlVerifyPhone.visibility = View.VISIBLE
            if (SessionManager.getInstance()?.account?.verify_mobile_status == 0) {
                binding.txtPhoneNumber.visibility = View.GONE
                binding.lnlChangePass.visibility = View.GONE
            } else {
                binding.txtPhoneNumber.visibility = View.VISIBLE
                binding.txtPhoneNumber.text = SessionManager.getInstance()?.account?.mobile
                binding.lnlChangePass.visibility = View.VISIBLE
            }
        } else if (type == "google") {
            binding.imgTypeLogin.visibility = View.VISIBLE
            binding.imgTypeLogin.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_google_original))
            binding.lnlChangePass.visibility = View.GONE
            Glide.with(requireActivity())
                .load(SessionManager.getInstance()?.getAccount()?.thumb)
                .placeholder(R.drawable.logo_manwa)
                .into(binding.avatarUser)
            
            // Logic verify phone
            binding.lnlVerifyPhone.visibility = View.VISIBLE
            if (SessionManager.getInstance()?.account?.verify_mobile_status == 0) {
                binding.txtPhoneNumber.visibility = View.GONE
                binding.lnlChangePass.visibility = View.GONE
            } else {
                binding.txtPhoneNumber.visibility = View.VISIBLE
                binding.txtPhoneNumber.text = SessionManager.getInstance()?.account?.mobile
                binding.lnlChangePass.visibility = View.VISIBLE
            }
        } else {
             binding.imgTypeLogin.visibility = View.GONE
             binding.lnlChangePass.visibility = View.VISIBLE
             // This branch sets the logo as the image, while the VIP block above sets it as the
             // background.
             binding.avatarUser.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.logo_manwa))
             binding.lnlVerifyPhone.visibility = View.GONE
        }
    }

    // 1 when the given time has already passed, else 0
    private fun isExpired(timeStr: String): Int {
        // The pattern has no zone field, so the time is read in the device's default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
        val date: Date = sdf.parse(timeStr)
        // A time equal to now is not after it, so it still returns 0 and counts as not expired.
        return if (Date().after(date)) 1 else 0
    }
}
