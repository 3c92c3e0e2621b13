/*
 * Search screen that hosts SearchFragment in main_container, handles back navigation and reacts to
 * app-wide NotifyEvent messages. Back presses pop the fragment back stack first and finish the
 * activity with a slide-to-right exit only once the stack is empty. Notify events can close the
 * screen after a delay, including a one-time session-timeout exit that slides down. onCreate
 * switches the window into sticky immersive mode, and onWindowFocusChanged puts it back when focus
 * returns, using the SDK level stored by setupImmersiveMode.
 */
package com.jalrolix.manwa.search

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.FragmentBuilder
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.`object`.NotifyEvent
import search.SearchFragment
import java.io.Serializable

class SearchActivity : BaseActivity() {
    private var sdkVersion = 0
    /** Whether a session timeout may still be handled; it is handled one time only */
    private var sessionTimeoutHandled = true

    override fun setupContent(savedInstanceState: Bundle?) {
        super.setupContent(savedInstanceState)
        supportActionBar?.hide()
        replaceFragment(SearchFragment())
    }

    override fun isCustomBackEnabled(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // finish if there's no more fragments
        val fm = supportFragmentManager
        // The 100 ms delay after hideKeyboard comes before the finish call and its exit-to-right
        // animation.
        if (fm.backStackEntryCount > 0) fm.popBackStack()
        else {
            hideKeyboard()
            Handler().postDelayed({ finishToRight(this) }, 100)
        }
    }

    override fun canGoBack(): Boolean {
        return true
    }

    override fun onNotifyEvent(evtData: Any?) {
        // An event carries a single type, so at most one of the branches below runs per call.
        if (evtData is NotifyEvent) {
            // handle session timeout only once
            if (evtData.typeEvent === NotifyEvent.TypeEvent.SESSIONTIMEOUT && this.sessionTimeoutHandled) {
                this.sessionTimeoutHandled = false
                Handler().postDelayed({ finishToBottom(this) }, 200)
            }
            if (evtData.typeEvent === NotifyEvent.TypeEvent.SHOW_LIST_AUDIO) {
                Handler().postDelayed({ openAudioListAnimated(evtData, this) }, 500)
            }
            if (evtData.typeEvent === NotifyEvent.TypeEvent.DISPLAY_MESSAGE_ACTION ||
                evtData.typeEvent === NotifyEvent.TypeEvent.CHANGE_SHOW_BOOKOFFLINE
            ) {
                finish()
            }
            evtData.typeEvent
        }
    }

    fun replaceFragment(fragment: Fragment) {
        FragmentBuilder(R.id.main_container, supportFragmentManager, fragment)
            .setTransactionType(FragmentBuilder.TransactionType.REPLACE)
            .commit()
    }

    /**
     * Unlike replaceFragment, this puts the transaction on the back stack under the fragment's
     * class name, so onBackPressed pops it before finishing; the last two animations play when it
     * is popped.
     */
    fun addFragment(bundle: Bundle?, fragment: Fragment) {
        fragment.arguments = bundle
        val fm = supportFragmentManager
        fm.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
            .replace(R.id.main_container, fragment)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupImmersiveMode()
    }

    /**
     * Re-applies the immersive flags whenever the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // sdkVersion stays 0 until setupImmersiveMode runs from onCreate, so this passes only
        // after that and on API level 19 or above.
        if (sdkVersion >= 19 && hasFocus) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * Hides the bottom system bar using sticky immersive mode.
     */
    fun setupImmersiveMode() {
        sdkVersion = Build.VERSION.SDK_INT

        // Applied here without an SDK check, unlike the re-application on focus change.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            onUiVisibilityChanged(visibility)
        }
    }

    private fun onUiVisibilityChanged(visibility: Int) {
    }

    private fun finishToRight(searchActivity: SearchActivity) {
        searchActivity.finish()
        // Called right after finish, this sets the close animation: the screen underneath holds
        // still while this one slides out to the right.
        searchActivity.overridePendingTransition(R.anim.alway_stand, R.anim.exit_to_right)
    }

    private fun openAudioListAnimated(evtData: Any?, searchActivity: SearchActivity) {
        val bundle = Bundle()
        // The event payload must be a non-null Serializable; otherwise this cast throws.
        bundle.putSerializable("bundle category intent", (evtData as NotifyEvent?)?.payLoad as Serializable)
        searchActivity.overridePendingTransition(R.anim.enter_from_right, R.anim.alway_stand)
    }

    private fun finishToBottom(searchActivity: SearchActivity) {
        searchActivity.finish()
        // Same pattern as finishToRight, but this screen leaves downward.
        searchActivity.overridePendingTransition(R.anim.alway_stand, R.anim.exit_to_bottom)
    }
}
