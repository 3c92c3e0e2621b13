/*
 * Shows ComicDetailFragment full screen, passing the launching intent's extras to it as arguments.
 * The activity finishes itself when it has no extras or when it receives certain NotifyEvents.
 * Back presses go to the fragment whenever it is the one in the container.
 */
package com.jalrolix.manwa.comic.detail

import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.fragment.app.Fragment

import app.navigation.FragmentBuilder
import app.reader.ComicDetailFragment

import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.`object`.NotifyEvent

class ComicDetailActivity : BaseActivity() {
    override fun hasBackButton(): Boolean {
        return true
    }

    override fun showActionBar(): Boolean {
        return false
    }

    /**
     * SESSIONTIMEOUT closes the screen after 200 ms with the slide-down exit animation.
     * DISPLAY_MESSAGE_ACTION and CHANGE_SHOW_BOOKOFFLINE close it at once with the default
     * transition. Other events are ignored.
     */
    override fun onEventReceived(e: Any?) {
        if (e is NotifyEvent) {
            val ev = e
            if (ev.typeEvent == NotifyEvent.TypeEvent.SESSIONTIMEOUT) {
                Handler().postDelayed({
                    finish()
                    overridePendingTransition(R.anim.alway_stand, R.anim.exit_to_bottom)
                }, 200)
            } else if (ev.typeEvent == NotifyEvent.TypeEvent.DISPLAY_MESSAGE_ACTION
                || ev.typeEvent == NotifyEvent.TypeEvent.CHANGE_SHOW_BOOKOFFLINE
            ) {
                finish()
            }
        }
    }

    /**
     * Uses a replace transaction, so any fragment already in main_container is removed before the
     * new one is added.
     */
    fun replaceFragment(arg: Bundle?, fragment: Fragment?) {
        FragmentBuilder(R.id.main_container, supportFragmentManager, fragment)
            .withArguments(arg)
            .withTransaction(FragmentBuilder.TransactionType.REPLACE)
            .build()
            .commit()
    }

    override fun onCreateContent(arg: Bundle?) {
        super.onCreateContent(arg)
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        val argument = intent.extras
        // Without extras the fragment would have no comic to load, so the activity closes without
        // adding one.
        if (argument != null) {
            replaceFragment(argument, ComicDetailFragment())
        } else finish()
    }

    override fun onBackPressed() {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.main_container)
        // The fragment decides what back means inside the reader; the activity closes only when
        // something else is in the container.
        if (fragment != null && fragment is ComicDetailFragment) {
            fragment.onBackPressedInReader()
        } else {
            finish()
            overridePendingTransition(R.anim.alway_stand, R.anim.exit_to_bottom)
        }
    }
}
