/*
 * Extension properties and functions give the image-list feed and its viewer the binding fields,
 * analytics events and comic-screen intent under their own names, each forwarding straight to the
 * underlying member.
 */
package app.imagelist

import analytics.Analytics
import android.content.Context
import app.ui.binding.FragmentSpoilBinding
import app.ui.binding.FragmentViewImageBinding
import com.jalrolix.manwa.information_comic.view.AlvoRiaActivity

// The names the image-list feed uses, over the classes that carry them under other names.

internal val FragmentSpoilBinding.postList get() = rcvListPost
internal val FragmentSpoilBinding.refreshLayout get() = swRefresh
internal val FragmentSpoilBinding.searchLayout get() = icSearch
internal val FragmentSpoilBinding.menuImage get() = imgMenu

/**
 * A like on the feed is recorded as a post like, with the arguments passed through unchanged.
 */
internal fun Analytics.logLikeSpoil(id: String?, name: String?, os: String?) = logLikePost(id, name, os)

internal fun Analytics.logViewSpoilImage(id: String?, name: String?, os: String?) = logViewImage(id, name, os)

/**
 * Opening a comic from the feed is logged as a discover read, with the title placed before os.
 */
internal fun Analytics.logOpenComic(id: String?, name: String?, title: String?, os: String?) = logReadBookDiscover(id, name, title, os)

/**
 * The comic id goes through as an Int, and a null context is passed on as it is.
 */
internal fun AlvoRiaActivity.Companion.newIntent(context: Context?, comicId: Int) = createIntentWithId(context, comicId)

// SpoilerFragment reads its layout (fragment_view_image) by these names.
internal val FragmentViewImageBinding.imagePager get() = vpImage
internal val FragmentViewImageBinding.numberText get() = txtNumberImage
internal val FragmentViewImageBinding.backButton get() = ivBack
