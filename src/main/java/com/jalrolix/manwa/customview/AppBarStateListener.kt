package com.jalrolix.manwa.customview

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Reports every offset of a collapsing AppBarLayout together with its state: EXPANDED at offset
 * 0, COLLAPSED once the whole scroll range is used, IDLE in between.
 */
abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {
    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        onStateChanged(appBarLayout, state, verticalOffset)
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State, verticalOffset: Int)
}
