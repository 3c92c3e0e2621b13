/*
 * Gson-mapped app upgrade flags, each read as a boolean that is true only when the JSON int is
 * exactly 1.
 */
package com.jalrolix.manwa.model;

import com.google.gson.annotations.SerializedName;

public class Upgrade {

    @SerializedName("is_require")
    private int is_require;

    @SerializedName("is_show")
    private int is_show;

    public boolean getIs_require() {
        // For example, is_require 2 gives false, as does a missing key, which leaves 0.
        return is_require == 1;
    }

    public boolean isIs_show() {
        return is_show == 1;
    }

    public void setIs_require(int is_require) {
        this.is_require = is_require;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

}
