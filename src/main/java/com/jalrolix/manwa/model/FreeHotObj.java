/*
 * Gson-mapped list item that adds object and author fields to the fields it inherits from BookObj,
 * and binds itself to a BookFreeViewHolder when shown in a list.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.manwa.viewHolder.BookFreeViewHolder;

import java.util.List;

public class FreeHotObj extends BookObj {

    @SerializedName("object_id")
    public int object_id;

    @SerializedName("object_name")
    public String object_name;

    @SerializedName("object_type")
    public String object_type;

    @SerializedName("authors")
    public List<FreeHotAuthor> authors;

    public List<FreeHotAuthor> getAuthors() {
        return authors;
    }

    /**
     * Returns the inherited id field, not object_id, so code that needs the object's own id must
     * call getObject_id instead.
     */
    @Override
    public int getId() {
        return id;
    }

    public int getObject_id() {
        return object_id;
    }

    public String getObject_name() {
        return object_name;
    }

    public String getObject_type() {
        return object_type;
    }

    @Override
    public String getThumb() {
        return thumb;
    }

    /**
     * Builds a new BookFreeViewHolder on every call and passes it this object as its data.
     */
    @Override
    public ViewBinder getViewBinder() {
        return new BookFreeViewHolder(this);
    }

    public void setAuthors(List<FreeHotAuthor> authors) {
        this.authors = authors;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }
}
