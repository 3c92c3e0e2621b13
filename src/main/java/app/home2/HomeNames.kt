package app.home2

import adapter.ComicListAdapter
import api.PopupHelper
import app.bindings.HomeFragmentBinding
import app.model.CategoryHomeItem
import app.model.NamedCount
import com.jalrolix.manwa.inAppPurchase.screen.PurchaseVipActivity
import android.content.Context
import recycler.binder.ViewBinder

// The names HomeFragment uses, over the classes that carry them under other names.

/** The banner slider's frame (its parent is a LinearLayout). */
internal val HomeFragmentBinding.bannerGroupLayout get() = rlSlideShow

/** The horizontal category strip. */
internal val HomeFragmentBinding.rvListCategory get() = rvListCollection

internal fun ComicListAdapter.getDataCount() = itemCount

internal fun ComicListAdapter.addItem(binder: ViewBinder<*>, position: Int) = insertBinder(binder, position)

internal fun CategoryHomeItem.getName() = name

internal fun PurchaseVipActivity.Companion.createIntent(context: Context) = newIntent(context)

/** The popup's stored display record: the day it was shown and the turns left. */
internal fun PopupHelper.Companion.getDisplayInfo(context: Context?): NamedCount? = getContentPopup(context)

internal fun PopupHelper.Companion.saveDisplayCount(count: Int?, context: Context?) = saveContentPopup(count, context)
