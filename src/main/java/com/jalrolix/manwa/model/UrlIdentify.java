package com.jalrolix.manwa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The carrier identity URL the backend hands out for detecting the phone number.
 */
public class UrlIdentify implements Serializable {
    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }
}
