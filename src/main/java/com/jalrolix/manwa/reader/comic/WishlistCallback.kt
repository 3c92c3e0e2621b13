package com.jalrolix.manwa.reader.comic

import com.vn.fa.base.model.VegaObject
import request.ApiRequest

/**
 * Result of the reader's wishlist request: code 0 marks the comic subscribed for "add_wishlist"
 * and unsubscribed for "delete_wishlist"; any other code shows the server message.
 */
internal class WishlistCallback(private val action: String, private val screen: ComicReaderScreen) :
    ApiRequest.ResultCallback<VegaObject<Any>> {
    override fun onSuccess(response: VegaObject<Any>?) {
        if (response == null) return
        if (response.code == 0) {
            screen.setSubscribed(action != "delete_wishlist")
        } else if (!response.message.isNullOrEmpty()) {
            screen.showMessage(response.message)
        }
    }

    override fun onError(t: Throwable) {}
    override fun onStart() {}
}
