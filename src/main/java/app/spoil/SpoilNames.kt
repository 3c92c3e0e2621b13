/*
 * Extension properties that give SpoilFragment and ImageListAdapter their own names for views of
 * the spoil layouts, plus one extension function that builds the comic-detail intent. Each
 * property is a getter with no backing field. It reads the binding's field on every access and
 * keeps no state of its own.
 */
package app.spoil

import android.content.Context
import app.ui.binding.FragmentSpoilBinding
import app.ui.binding.ItemSpoilBinding
import app.ui.binding.SpoilLimitBinding
import com.jalrolix.manwa.information_comic.view.AlvoRiaActivity

// The names SpoilFragment uses, over the classes that carry them under other names.

internal val FragmentSpoilBinding.postList get() = rcvListPost
internal val FragmentSpoilBinding.swipeRefresh get() = swRefresh
internal val FragmentSpoilBinding.searchButton get() = icSearch
internal val FragmentSpoilBinding.menuButton get() = imgMenu

/**
 * Called on the companion, as in AlvoRiaActivity.newIntent(ctx, 42). It returns what
 * createIntentWithId gives for that context and comic id, and passes a null context on unchecked.
 */
internal fun AlvoRiaActivity.Companion.newIntent(context: Context?, comicId: Int) = createIntentWithId(context, comicId)

// ImageListAdapter reads the two image-tile layouts (item_image, item_one_image) by these names.
internal val ItemSpoilBinding.frameThird get() = frameSpoilVertical
internal val ItemSpoilBinding.frameSecond get() = frameSpoil
internal val ItemSpoilBinding.frameContainer get() = frameLimit
internal val ItemSpoilBinding.titleText get() = txtLimit
internal val ItemSpoilBinding.imageMain get() = imgSpoil
internal val ItemSpoilBinding.frameFirst get() = frameLimitVertical
internal val ItemSpoilBinding.subtitleText get() = txtLimitVertical
internal val ItemSpoilBinding.imageBanner get() = imgSpoilVertical
/**
 * These are the same eight names as the ItemSpoilBinding block, each over the field of the same
 * name. Changing one block without the other makes the two layouts read differently.
 */
internal val SpoilLimitBinding.frameThird get() = frameSpoilVertical
internal val SpoilLimitBinding.frameSecond get() = frameSpoil
internal val SpoilLimitBinding.frameContainer get() = frameLimit
internal val SpoilLimitBinding.titleText get() = txtLimit
internal val SpoilLimitBinding.imageMain get() = imgSpoil
internal val SpoilLimitBinding.frameFirst get() = frameLimitVertical
internal val SpoilLimitBinding.subtitleText get() = txtLimitVertical
internal val SpoilLimitBinding.imageBanner get() = imgSpoilVertical
