/*
 * Holds one Gson-mapped count read from the JSON key "vxu".
 */
package com.jalrolix.manwa.model;

import com.google.gson.annotations.SerializedName;

public class BoughtItem {
    @SerializedName("vxu")
    private int vxu;

    public int getVxu() {
        return this.vxu;
    }

    public void setVxu(int vxu) {
        this.vxu = vxu;
    }
}
