/*
 * Describes one row of a transaction history list that Gson fills from JSON and a recycler binder
 * displays as either a section header or an entry. typeHistory is not read from JSON, so it must
 * be set before getViewBinder is called.
 */
package com.jalrolix.manwa.model

import com.google.gson.annotations.SerializedName
import com.jalrolix.manwa.viewHolder.HistoryHeaderViewHolder
import com.jalrolix.manwa.viewHolder.HistoryViewHolder
import java.io.Serializable
import recycler.binder.ViewBinder
import recycler.binder.ViewBinderProvider

class History : Serializable, ViewBinderProvider {

    enum class TypeHistory {
        HISTORY_HEADER, HISTORY_CONTENT,
    }

    var typeHistory: TypeHistory? = null


    @SerializedName("id")
    val id: String

    @SerializedName("created_time")
    val time: String

    @SerializedName("desc")
    val description: String

    @SerializedName("payment_channel")
    val paymentChannel: String

    @SerializedName("price")
    val price: String

    /**
     * Gives every val a non-null starting value, which Gson then overwrites by reflection for the
     * keys present in the JSON.
     */
    init {
        this.id = ""
        this.time = ""
        this.description = ""
        this.paymentChannel = ""
        this.price = ""
    }

    /**
     * Any typeHistory other than HISTORY_HEADER, including null, gets a HistoryViewHolder.
     */
    override fun getViewBinder(): ViewBinder<*> {
        if (typeHistory == TypeHistory.HISTORY_HEADER) {
            return HistoryHeaderViewHolder(this)
        }
        return HistoryViewHolder(this)
    }

}
