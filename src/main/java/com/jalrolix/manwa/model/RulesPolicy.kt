/*
 * Holds six text sections that Gson parses from JSON keys "1" to "32", each starting as an empty
 * string. content3 to content6 map to keys 4, 8, 16 and 32.
 */
package com.jalrolix.manwa.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RulesPolicy {
    @SerializedName("1")
    @Expose
    var content1: String = ""

    @SerializedName("2")
    @Expose
    var content2: String = ""

    @SerializedName("4")
    @Expose
    var content3: String = ""

    @SerializedName("8")
    @Expose
    var content4: String = ""

    @SerializedName("16")
    @Expose
    var content5: String = ""

    @SerializedName("32")
    @Expose
    var content6: String = ""
}
