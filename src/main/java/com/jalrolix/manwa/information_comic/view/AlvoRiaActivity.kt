package com.jalrolix.manwa.information_comic.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.customview.AppBarStateListener
import com.jalrolix.manwa.information_comic.viewmodel.AlvoRiaViewModel
import com.jalrolix.manwa.model.Comic
import bindings.InformationComicBinding
import app.util.AccountSession
import app.util.AnalyticsTracker
import app.util.StringUtils
import app.util.UiUtils
import app.comic.helper.ComicHelper as ComicNavigator
import web.Browser
import auth.AuthApi as AuthCallbacks
import app.home2.DetailPagerAdapter
import network.NetworkUtils
import kotlin.math.max
import kotlin.math.min

class AlvoRiaActivity : BaseActivity() {
    private lateinit var binding: InformationComicBinding
    private var viewModel: AlvoRiaViewModel? = null
    var comicId: Int = 0
        private set
    private var lastClickTime: Long = 0
    var comic: Comic? = null
        private set

    /** The comic shown, as the detail tabs read it. */
    val currentComic: Comic?
        get() = comic

    private fun setupAppBarListener() {
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: AppBarStateListener.State,
                verticalOffset: Int
            ) {
                // Exceptions from these view updates are printed rather than thrown, so a bad
                // frame does not end the scroll handling.
                try {
                    // An offset of 0 means the bar is fully expanded, so the header is reset to
                    // full scale and the cover to full opacity.
                    if (verticalOffset != 0) {
                        if (state === AppBarStateListener.State.COLLAPSED) {
                            binding.toolbarTitle.visibility = View.VISIBLE
                            applyHeaderTransition(0f, true)
                        } else if (state === AppBarStateListener.State.EXPANDED) {
                            binding.toolbarTitle.visibility = View.GONE
                            applyHeaderTransition(1f, false)
                        } else {
                            binding.toolbarTitle.visibility = View.VISIBLE
                            // Mid-scroll, verticalOffset is negative and grows in size as the bar
                            // collapses. For example, an offset of -400 gives progress 0.5, and -100
                            // gives 2, which is later clamped to 1.
                            applyHeaderTransition(200f / -verticalOffset, false)
                        }
                    } else {
                        applyHeaderTransition(1f, false)
                        binding.coverImage.alpha = 1f
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun observeViewModel() {
        // Bind the loaded comic
        viewModel!!.getComic().observe(this) { comic -> bindComic(comic) }

        // Show the wishlist result and reload the comic
        viewModel!!.getWishlistResult().observe(this) { msg -> showToastAndReload(msg.toString()) }
    }

    private fun setupClickListeners() {
        // Close activity
        binding.backButton.setOnClickListener { finish() }

        // Add or remove from wishlist
        binding.heartIcon.setOnClickListener {
            // Connectivity is checked first, so offline users get the toast without being sent to
            // login.
            if (NetworkUtils.isConnected(this)) {
                if (AccountSession.getInstance().isLoggedIn) {
                    toggleWishlist()
                } else {
                    // Only a successful login goes on to toggle the wishlist. A failed or
                    // cancelled login does nothing.
                    AuthCallbacks.showLogin(this) { success, _ ->
                        onLoginResult(
                            success
                        )
                    }
                }
            } else {
                UiUtils.showToast(this, getString(R.string.label_not_connected))
            }
        }

        // Open the comic
        binding.chaptersButton.setOnClickListener {
            if (isLoggedIn) {
                AnalyticsTracker.getInstance(this).sendEvent("Sách của bạn", "Click Action", "Chọn sách")
                ComicNavigator.openComic(this, comic)
            } else {
                // The callback is registered before startLogin, so the comic opens once login
                // succeeds.
                requireLogin(object : BaseActivity.ActivityCallback {
                    override fun onSuccess() {
                        ComicNavigator.openComic(this@AlvoRiaActivity, comic)
                    }

                    override fun onCancel() {
                    }
                })
                startLogin()
            }
        }

        // Open in web
        binding.linkButton.setOnClickListener {
            // Mis-click prevention, using threshold of 4000 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 4000) {
                return@setOnClickListener
            }
            // The timestamp is recorded before the comic is checked, so taps within 4000 ms are
            // ignored even when nothing opens.
            lastClickTime = SystemClock.elapsedRealtime()
            // Links are tried in order: short_link, then content_detail_url, then the default
            // site. Nothing happens while comic is null.
            comic?.let {
                if (!StringUtils.isEmpty(it.short_link)) {
                    StringUtils.openLink(this, it.short_link)
                } else if (!StringUtils.isEmpty(it.content_detail_url)) {
                    Browser.openUrl(this, it.content_detail_url)
                } else {
                    StringUtils.openLink(this, "https://comics.example")
                }
            }
        }
    }

    private fun setupViewPager() {
        val adapter = DetailPagerAdapter(supportFragmentManager)
        binding.viewPager.setAdapter(adapter)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.tabLayout.setTabsFromPagerAdapter(adapter)
    }


    /**
     * Toggles the wishlist state for the current comic
     * <p>
     * If the comic is not in the wishlist, adds it
     * If the comic is already in the wishlist, removes it
     */
    private fun toggleWishlist() {
        // This requires comic to be set, either from the intent in onResume or by bindComic.
        // Otherwise it does nothing.
        val currentComic = comic ?: return
        // A value of 0 adds the comic to the wishlist. Any other value removes it, while bindComic
        // shows the red heart only for 1.
        if (currentComic.in_wistlist == 0) {
            viewModel!!.updateWishlist("add_wishlist", currentComic.getIdString())
        } else {
            viewModel!!.updateWishlist("delete_wishlist", currentComic.getIdString())
        }
    }


    /**
     * Handles the result of a login attempt
     * <p>
     * If login was successful, toggles the wishlist state
     */
    private fun onLoginResult(success: Boolean) {
        if (success) {
            toggleWishlist()
        }
    }
    

    /**
     * Shows a toast message and reloads the comic data
     * <p>
     * Used to display wishlist operation results
     */
    private fun showToastAndReload(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        // The reload refreshes in_wistlist and the heart icon after the wishlist changes.
        viewModel!!.loadComic(comic!!.id)
    }
    


    /**
     * Applies the header transition effect based on progress
     * <p>
     * Handles alpha and scale transitions for the toolbar title and cover image
     * Normalizes progress value between 0.0f and 1.0f
     */
    private fun applyHeaderTransition(progress: Float, isCollapsed: Boolean) {
        if (isCollapsed) {
            binding.toolbarTitle.alpha = 1f
            binding.coverImage.alpha = 0f
        } else {
            // Progress is clamped to 0..1. Values under 0.1 snap to 0 so the cover vanishes
            // instead of lingering at a tiny scale.
            var normalizedProgress = min(progress, 255.0f)
            normalizedProgress = max(normalizedProgress, 0.0f)
            if (normalizedProgress > 1.0f) {
                normalizedProgress = 1f
            }
            if (normalizedProgress < 0.1) {
                normalizedProgress = 0.0f
            }

            // animation change scale image
            binding.coverImage.setScaleX(normalizedProgress)
            binding.coverImage.setScaleY(normalizedProgress)

            // animation text header
            binding.toolbarTitle.alpha = (0.8 - normalizedProgress).toFloat()

            // animation show background
            binding.coverImage.alpha = normalizedProgress
            // Only a full progress of 1 shows the cover fully opaque. Partial progress is halved,
            // so 0.6 gives alpha 0.3.
            if (normalizedProgress == 1f) {
                binding.coverImage.alpha = 1f
            } else {
                binding.coverImage.alpha = normalizedProgress / 2
            }
        }
    }


    override fun createBinding(): ViewBinding {
        return InformationComicBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.initViews(savedInstanceState, binding)
        // Binding and viewModel must be assigned before the setup calls below, since they
        // dereference both.
        this.binding = binding as InformationComicBinding

        // Init view model
        viewModel = ViewModelProvider(this).get<AlvoRiaViewModel>(
            AlvoRiaViewModel::class.java
        )


        // Initialize viewPager
        setupViewPager()

        // Observers
        observeViewModel()

        // Listeners
        setupAppBarListener()

        // Click listeners
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the comic reloads after returning from the reader or
        // login. A full Comic extra takes precedence over an id.
        if (intent.hasExtra("INFORMATION_COMIC")) {
            // Storing the comic here lets the wishlist and link buttons work before the load
            // finishes. A null extra throws on the next line.
            comic = intent.getSerializableExtra("INFORMATION_COMIC") as Comic?
            viewModel!!.loadComic(comic!!.id)
        } else if (intent.hasExtra("INFORMATION_COMIC_ID")) {
            comicId = intent.getIntExtra("INFORMATION_COMIC_ID", 0)
            viewModel!!.loadComic(comicId)
        }
    }

    /**
     * Updates the comic details
     */
    private fun bindComic(newComic: Comic) {
        // The latest loaded comic replaces the stored one, so later toggles use its current
        // wishlist state.
        comic = newComic
        binding.toolbarTitle.text = newComic.title
        binding.titleText.text = newComic.title

        binding.thumbImage
            .setPlaceholderImage2(R.drawable.bg_default_notification)
            .setFailureImage2(R.drawable.bg_default_notification)
            .loadImage(newComic.thumb)
        binding.viewCountText.text = StringUtils.formatNumber(newComic.view)
        binding.likeCountText.text = StringUtils.formatNumber(newComic.like)

        // Only the value 1 shows the red heart.
        if (newComic.in_wistlist == 1) {
            binding.heartIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_heart_red))
        } else {
            binding.heartIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_like))
        }
    }

    companion object {
        fun createIntentWithId(context: Context?, comicId: Int): Intent {
            val intent = Intent(context, AlvoRiaActivity::class.java)
            intent.putExtra("INFORMATION_COMIC_ID", comicId)
            return intent
        }

        fun createIntentWithComic(context: Context?, comic: Comic?): Intent {
            val intent = Intent(context, AlvoRiaActivity::class.java)
            // Comic goes in as a Serializable extra. onResume reads it back and expects it to be
            // non-null.
            intent.putExtra("INFORMATION_COMIC", comic)
            return intent
        }

        // The names other screens open this one by.
        @JvmStatic
        fun createIntent(context: Context?, comic: Comic?): Intent = createIntentWithComic(context, comic)

        @JvmStatic
        fun newIntent(context: Context?, comic: Comic?): Intent = createIntentWithComic(context, comic)

        @JvmStatic
        fun newIntent(context: Context?, comicId: Int): Intent = createIntentWithId(context, comicId)
    }
}
