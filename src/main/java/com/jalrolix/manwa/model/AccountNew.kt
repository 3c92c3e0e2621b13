/*
 * Holds an account record that Gson reads from or writes to JSON, with each property bound to its
 * JSON key through @SerializedName. Every property is nullable and starts as null, so a key
 * missing from the response leaves its property null rather than failing the parse.
 */
package com.jalrolix.manwa.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccountNew {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("account")
    @Expose
    var account: String? = null

    @SerializedName("fullname")
    @Expose
    var fullname: String? = null

    @SerializedName("cover")
    @Expose
    var cover: String? = null

    @SerializedName("thumb")
    @Expose
    var thumb: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("firstlogin")
    @Expose
    var firstlogin: Boolean? = null

    /**
     * Typed as Any, so Gson stores whatever JSON value arrives: a number becomes a Double, a
     * string a String, and an object a map.
     */
    @SerializedName("expired_time")
    @Expose
    var expiredTime: Any? = null

    @SerializedName("verify_mobile_status")
    @Expose
    var verifyMobileStatus: Int? = null

    @SerializedName("show_verify_mobile")
    @Expose
    var showVerifyMobile: Int? = null

    /**
     * The elements are untyped, so each package comes back as a generic Gson value such as a map,
     * not as a model class.
     */
    @SerializedName("list_package")
    @Expose
    var listPackage: List<Any>? = null

    @SerializedName("is_vip")
    @Expose
    var isVip: Int? = null

    @SerializedName("created_time")
    @Expose
    var createdTime: String? = null

    @SerializedName("vxu")
    @Expose
    var vxu: Int? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("mobile")
    @Expose
    var mobile: String? = null

    @SerializedName("access_token")
    @Expose
    var accessToken: String? = null
}
