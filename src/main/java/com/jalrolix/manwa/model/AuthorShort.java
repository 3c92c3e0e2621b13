/*
 * Gson fills id and name from the JSON keys of the same name; with getters only, the fields stay
 * as parsed.
 */
package com.jalrolix.manwa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A publishing house of a book (BookObj.publishing_houses).
 */
public class AuthorShort implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
