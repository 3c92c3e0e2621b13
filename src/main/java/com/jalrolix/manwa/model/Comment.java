/*
 * Gson-mapped comment row that also builds its own list binder; the typeComment flag, set in code,
 * lets the same type stand for the placeholder shown when a comic has no comments.
 */
package com.jalrolix.manwa.model;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.manwa.viewHolder.CommentViewHolder;

import java.io.Serializable;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

/**
 * One comment of a comic: the writer's avatar (thumb) and name (title), the date and the text.
 * COMMENT_FAKE marks the placeholder row of an empty list.
 */
public class Comment implements Serializable, ViewBinderProvider {

    public enum TypeComment {
        COMMENT, COMMENT_FAKE
    }

    @SerializedName("id")
    private int id;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("title")
    private String title;
    @SerializedName("date")
    private String date;
    @SerializedName("comment")
    private String comment;
    /**
     * Starts as COMMENT from either constructor, since Gson uses the no-argument one; only
     * setTypeComment turns a row into the placeholder.
     */
    private TypeComment typeComment = TypeComment.COMMENT;

    public Comment() {
    }

    /**
     * For rows built in code, such as the placeholder; id stays 0.
     */
    public Comment(String thumb, String title, String date, String comment) {
        this.thumb = thumb;
        this.title = title;
        this.date = date;
        this.comment = comment;
    }

    public int getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getComment() {
        return comment;
    }

    public TypeComment getTypeComment() {
        return typeComment;
    }

    public void setTypeComment(TypeComment typeComment) {
        this.typeComment = typeComment;
    }

    @Override
    public ViewBinder getViewBinder() {
        return new CommentViewHolder(this);
    }
}
