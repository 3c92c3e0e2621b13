package com.jalrolix.manwa.customview

import android.content.Context
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

/**
 * The drawer toggle's hamburger/arrow icon; ActionBarDrawerToggle moves its progress as the
 * drawer slides.
 */
class DrawerStateListener(context: Context) : DrawerArrowDrawable(context)
