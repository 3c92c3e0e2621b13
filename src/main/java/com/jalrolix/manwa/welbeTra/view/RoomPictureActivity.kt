/*
 * Full-screen activity that inflates activity_room, lays out behind the system bars and swaps
 * fragments in frContainer. RoomPictureFragment is placed without a back-stack entry, while the
 * picture and deep-link fragments are stacked on top of it, so pressing back returns to it.
 */
package com.jalrolix.manwa.welbeTra.view

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import app.welbetra.MyPaintFragment
import app.welbetra.PublicPaintFragment
import app.welbetra.RoomPictureFragment

class RoomPictureActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room)

        val myWindow = window
        // Only on API 22 and below: the window draws the system bar backgrounds itself and
        // translucent status is cleared.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            myWindow?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            myWindow?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, under the status and
        // navigation bars.
        myWindow.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // A deep link still places the initial fragment first, so backing out of
        // PublicPaintFragment reveals RoomPictureFragment rather than closing the screen.
        if (intent.getBooleanExtra("IS_DEEPLINK", false)) {
            showInitialFragment()
            showDeepLinkFragment()
        } else {
            showInitialFragment()
        }
    }

    private fun showInitialFragment() {
        val fragment = RoomPictureFragment()
        supportFragmentManager.beginTransaction().replace(R.id.frContainer, fragment).commit()
    }

    fun showPictureFragment() {
        val fragment = MyPaintFragment()
        supportFragmentManager.beginTransaction().replace(R.id.frContainer, fragment)
            .addToBackStack(null).commit()
    }

    fun showDeepLinkFragment() {
        val fragment = PublicPaintFragment()
        supportFragmentManager.beginTransaction().replace(R.id.frContainer, fragment)
            .addToBackStack(null).commit()
    }

}
