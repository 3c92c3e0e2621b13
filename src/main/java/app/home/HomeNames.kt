package app.home

import android.content.Context
import api.PopupHelper
import app.model.NamedCount

// The names HomeFragment uses for the popup display record kept by PopupHelper.

internal fun PopupHelper.Companion.fetchNamedCount(context: Context?): NamedCount? = getContentPopup(context)

internal fun PopupHelper.Companion.updateCount(count: Int?, context: Context?) = saveContentPopup(count, context)

/** The day the popup was last shown ("yyyy-MM-dd hh:mm:ss"). */
internal val NamedCount.text get() = name
