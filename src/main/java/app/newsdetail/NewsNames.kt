/*
 * Maps each name to one field of the binding through read-only extension properties. Every getter
 * just returns that field on each read, so nothing is created or cached here.
 */
package app.newsdetail

import app.bindings.FragmentDetailNewsBinding

// The names NewsDetailFragment reads from its layout (fragment_detail_news), over the fields that carry them.

internal val FragmentDetailNewsBinding.titleText get() = tvTitle
internal val FragmentDetailNewsBinding.titleNewsText get() = txtTitleNewsDetail
internal val FragmentDetailNewsBinding.timeText get() = txtTimeNewsDetail
internal val FragmentDetailNewsBinding.viewCountText get() = txtViewNewsDetail
/**
 * The layout has two web views: this one and contentWebView.
 */
internal val FragmentDetailNewsBinding.tocWebView get() = wVToc
internal val FragmentDetailNewsBinding.contentWebView get() = webViewContent
internal val FragmentDetailNewsBinding.scrollContainer get() = scrollView
internal val FragmentDetailNewsBinding.newsList get() = recyclerViewNews
internal val FragmentDetailNewsBinding.vipImage get() = imageViewVip
/**
 * The name maps to the txtViewToc field.
 */
internal val FragmentDetailNewsBinding.toggleText get() = txtViewToc
internal val FragmentDetailNewsBinding.backImage get() = ivBack
internal val FragmentDetailNewsBinding.homeImage get() = ivHome
