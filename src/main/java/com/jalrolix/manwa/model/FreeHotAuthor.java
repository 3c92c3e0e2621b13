package com.jalrolix.manwa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An author of a free or hot item (FreeHotObj.authors).
 */
public class FreeHotAuthor implements Serializable {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
