/*
 * Search suggestion with a Gson-mapped id and title plus a separate key string, bound to a
 * SuggestionViewHolder in lists.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.manwa.viewHolder.SuggestionViewHolder;

import java.io.Serializable;

public class Suggestion implements ViewBinderProvider, Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    /**
     * Has no annotation, unlike id and title, so it is filled by setKey or by a JSON key named
     * exactly key.
     */
    private String key;

    public int getId() {
        return id;
    }

    public String getIdString() {
        // Text form of the int id; an unset id gives "0".
        return String.valueOf(id);
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ViewBinder getViewBinder() {
        return new SuggestionViewHolder(this);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
