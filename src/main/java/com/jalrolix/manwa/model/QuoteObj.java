package com.jalrolix.manwa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A quote of the home screen: its text and author.
 */
public class QuoteObj implements Serializable {
    @SerializedName("content")
    private String content;
    @SerializedName("author")
    private String author;

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }
}
