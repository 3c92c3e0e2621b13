/*
 * ComicGroup holds one section of comics for a list screen: a name, title, description and up to
 * three comic lists (list, list_retail, list_subscriber), plus banner fields image_url and
 * target_url. Only name and id carry explicit @SerializedName keys. typeGroup, set in code,
 * decides which view holder getViewBinder builds. isSelecRetail records which of the retail or
 * subscriber lists a UI has selected.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.manwa.viewHolder.ComicBannerViewHolder;
import com.jalrolix.manwa.viewHolder.ComicCollectionViewHolder;
import com.jalrolix.manwa.viewHolder.ComicGroupViewHolder;
import com.jalrolix.manwa.viewHolder.ComicListHotViewHolder;
import com.jalrolix.manwa.viewHolder.GroupScheduleViewHolder;

import java.io.Serializable;
import java.util.List;

public class ComicGroup implements Serializable, ViewBinderProvider {

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    private int parent_id;
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    private int order;
    /**
     * Starts as "" rather than null when no name is supplied.
     */
    @SerializedName("name")
    private String name = "";
    @SerializedName("id")
    private int id;
    private String title;
    private int is_hot;
    /**
     * The three lists are independent, and any of them may be null when not set.
     */
    private List<Comic> list;
    private List<Comic> list_retail;
    private List<Comic> list_subscriber;
    private String type;

    public int getTotal_item() {
        return total_item;
    }

    public void setTotal_item(int total_item) {
        this.total_item = total_item;
    }

    private int total_item;

    /**
     * Has no JSON mapping and starts null; it is assigned through setTypeGroup.
     */
    private TypeGroup typeGroup;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String description;

    public void setTypeGroup(TypeGroup typeGroup) {
        this.typeGroup = typeGroup;
    }

    public TypeGroup getTypeGroup() {
        return typeGroup;
    }

    public List<Comic> getList() {
        return list;
    }

    public void setList(List<Comic> list) {
        this.list = list;
    }

    private String image_url;
    private String target_url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }


    public List<Comic> getList_retail() {
        return list_retail;
    }

    public void setList_retail(List<Comic> list_retail) {
        this.list_retail = list_retail;
    }

    public List<Comic> getList_subscriber() {
        return list_subscriber;
    }

    public void setList_subscriber(List<Comic> list_subscriber) {
        this.list_subscriber = list_subscriber;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }



    /**
     * UI state with no JSON mapping; it starts false.
     */
    private boolean isSelecRetail;

    public boolean isSelecRetail() {
        return isSelecRetail;
    }

    public void setSelecRetail(boolean selecRetail) {
        isSelecRetail = selecRetail;
    }


    @Override
    public ViewBinder getViewBinder() {
        // BANNER, HOME_COLLECTION, TYPE_HOT and TYPE_SCHEDULE each map to their own holder. A null
        // typeGroup falls through to ComicGroupViewHolder, and every call builds a new holder
        // bound to this group.
        if (typeGroup == TypeGroup.BANNER)
            return new ComicBannerViewHolder(this);
        else
        if (typeGroup == TypeGroup.HOME_COLLECTION) {
            return new ComicCollectionViewHolder(this);
        } else
        if (typeGroup == TypeGroup.TYPE_HOT) {
            return new ComicListHotViewHolder(this);
        } else
        if (typeGroup == TypeGroup.TYPE_SCHEDULE) {
            return new GroupScheduleViewHolder(this);
        }
        return new ComicGroupViewHolder(this);
    }


    /**
     * Every constant has a branch in getViewBinder. The default holder is used only when typeGroup
     * is null.
     */
    public enum TypeGroup {
        BANNER, TYPE_HOT, TYPE_SCHEDULE,HOME_COLLECTION
    }
}
