/*
 * Gson result of a comic search: a total count and one list of comics.
 */
package com.jalrolix.manwa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Search {

    @SerializedName("total")
    private int total;

    @SerializedName("list")
    private List<Comic> list;

    public List<Comic> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<Comic> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
