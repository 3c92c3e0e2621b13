/*
 * Binds an account header row in a list. On every bind it reads the shared account session and
 * shows either a login button or the user's phone number, a VIP badge chosen by whether the stored
 * expiry time has passed, a login-type icon and an avatar loaded with Glide. Because holders are
 * recycled, each branch of bind() sets the visibility of every view it touches. bind() also
 * re-installs the click listeners each time, and lastClickTime, kept per holder, debounces the
 * login button across those binds.
 */
package app.category

import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.jalrolix.manwa.R
import com.jalrolix.manwa.inAppPurchase.screen.PurchaseVipActivity
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.model.Category
import de.hdodenhof.circleimageview.CircleImageView
import app.home2.CategoryAdapter
import app.util.AccountSession
import app.util.AccountSession as SessionManager
import app.util.UiUtils as ToastUtils
import auth.AuthApi
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Views are looked up once in the init block below, so these fields are assigned before bind() can
 * run.
 */
class CategoryViewHolder(itemView: View, private val adapter: CategoryAdapter) :BaseCategoryHolder<Category?>(itemView) {
    private val txtLogin: Button
    private val txtPhone: TextView
    private var btnVip: CardView?
    private var btnUpgrade: CardView?
    private var avatar: CircleImageView?
    private var backgroudAvatar: ImageView?
    private var imgTypeLogin: ImageView?
    private var lastClickTime: Long = 0

    /**
     * The item argument is not read; all displayed data comes from the session singleton.
     */
    override fun bind(item: Category?) {
        if (SessionManager.getInstance().isLoggedIn()) {
            txtLogin.visibility = View.GONE
            txtPhone.text = AccountSession.getInstance()?.getAccount()?.mobile
            if (SessionManager.getInstance()?.isVip()!!) {
                val expiredDate =
                    SessionManager.getInstance().getAccount().getExpiredTime()
                // isExpired() returns 0 while the expiry time is still in the future. An active
                // VIP gets the first badge and no purchase buttons; an expired one gets the second
                // badge and the VIP button to buy again.
                if (isExpired(expiredDate) == 0) {
                    avatar?.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.logo_manwa
                    )
                    backgroudAvatar?.visibility = View.VISIBLE
                    backgroudAvatar?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_vip_1))
                    btnVip?.visibility = View.GONE
                    btnUpgrade?.visibility = View.GONE
                } else {
                    avatar?.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.logo_manwa
                    )
                    backgroudAvatar?.visibility = View.VISIBLE
                    backgroudAvatar?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_vip_2))
                    btnVip?.visibility = View.VISIBLE
                    btnUpgrade?.visibility = View.GONE
                }
            } else {
                // A logged-in user without VIP gets no badge, only the upgrade button.
                avatar?.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.logo_manwa
                )
                backgroudAvatar?.visibility = View.GONE
                btnVip?.visibility = View.GONE
                btnUpgrade?.visibility = View.VISIBLE
            }
            val type = SessionManager.getInstance()
                ?.getAccount()?.type
            // Only "fb" and "google" accounts get a login icon and a remote thumbnail, with the
            // logo shown while it loads; any other type shows the bundled logo.
            if (type == "fb") {
                imgTypeLogin?.visibility = View.VISIBLE
                imgTypeLogin?.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_facebook_original
                    )
                )
                Glide.with(itemView.context).load(
                    SessionManager.getInstance()
                        ?.getAccount()?.thumb
                ).placeholder(R.drawable.logo_manwa)
                    .into(avatar!!)
            } else if (type == "google") {
                imgTypeLogin?.visibility = View.VISIBLE
                imgTypeLogin?.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_google_original
                    )
                )
                Glide.with(itemView.context).load(
                    SessionManager.getInstance()
                        ?.getAccount()?.thumb
                ).placeholder(R.drawable.logo_manwa)
                    .into(avatar!!)
            } else {
                imgTypeLogin?.visibility = View.GONE
                avatar?.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.logo_manwa
                    )
                )
            }
        } else {
            avatar?.background = ContextCompat.getDrawable(itemView.context, R.drawable.logo_manwa)
            backgroudAvatar?.visibility = View.GONE
            btnVip?.visibility = View.GONE
            btnUpgrade?.visibility = View.GONE
            txtLogin.visibility = View.VISIBLE
            txtPhone.text = ""
            imgTypeLogin?.visibility = View.GONE
            // Cancelling any Glide request on the avatar first stops a thumbnail still loading for
            // a previous account from replacing the logo set next.
            avatar?.let { Glide.with(itemView.context).clear(it) }
            avatar?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.logo_manwa))
        }

        txtLogin.setOnClickListener {
            // Ignore taps that come within 3 seconds of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                return@setOnClickListener
            }
            // The time is stored only for accepted taps, so the window counts from the last tap
            // that went through: taps at 10000 ms and 11500 ms are 1500 ms apart, and the second
            // is dropped.
            lastClickTime = SystemClock.elapsedRealtime()
            // Inside MainActivity the screen is first switched to tab 2, then the login flow is
            // shown.
            if (itemView.context is MainActivity) {
                (itemView.context as MainActivity).setCurrentTab(2)
            }
            AuthApi.showLogin(ToastUtils.getActivity(itemView.context), null, true)
        }

        // Both purchase buttons open the same screen; which one is visible is decided above.
        btnVip?.setOnClickListener { v: View? ->
            itemView.context.startActivity(
                PurchaseVipActivity.newIntent(
                    itemView.context
                )
            )
        }

        btnUpgrade?.setOnClickListener { v: View? ->
            itemView.context.startActivity(
                PurchaseVipActivity.newIntent(
                    itemView.context
                )
            )
        }
    }

    /**
     * Returns 1 only when the current device time is strictly after the parsed time and 0
     * otherwise, so the exact instant still counts as valid. Text that does not match the pattern
     * makes parse() throw, and the exception propagates out of bind().
     */
    private fun isExpired(date: String): Int {
        val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
        val expiredDate = format.parse(date)
        return if (Date().after(expiredDate)) 1 else 0
    }

    /**
     * Clicks are handled by the listeners set in bind(), so this required override does nothing.
     */
    override fun onClick(view: View) {
    }

    init {
        txtLogin = itemView.findViewById(R.id.btn_login)
        txtPhone = itemView.findViewById(R.id.txtPhone)
        btnVip = itemView.findViewById(R.id.btnVip)
        btnUpgrade = itemView.findViewById(R.id.btnUpgrade)
        avatar = itemView.findViewById(R.id.avatarUser)
        backgroudAvatar = itemView.findViewById(R.id.backgroundAvatar)
        imgTypeLogin = itemView.findViewById(R.id.imgTypeLogin)
    }
}
