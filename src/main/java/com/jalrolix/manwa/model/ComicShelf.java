/*
 * ComicShelf is the Gson shape of a shelf response: the "last_time" string and the comics under
 * the JSON key "list", read back through getListComic.
 */
package com.jalrolix.manwa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComicShelf {

    @SerializedName("last_time")
    private String last_time;

    @SerializedName("list")
    private List<Comic> listComic;

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public List<Comic> getListComic() {
        return listComic;
    }

    public void setListComic(List<Comic> listComic) {
        this.listComic = listComic;
    }
}
