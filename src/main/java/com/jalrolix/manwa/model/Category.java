/*
 * Category holds one category node as Gson maps it from JSON, with a tree of child categories in
 * children. It also carries state set only in code: subName, childrenFake, order, description and
 * an open flag for expandable lists. getChildrens builds the list a UI shows under a parent, with
 * one synthetic first entry. getViewType and isRoot turn the numeric type, id and children into
 * display decisions.
 */
package com.jalrolix.manwa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Category implements Serializable {


    @SerializedName("id")
    private int id;


    @SerializedName("children")
    private List<Category> children;


    @SerializedName("name")
    private String name;

    public Category(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * No JSON key is mapped here; for the synthetic entry built in getChildrens it holds the
     * parent category's name.
     */
    private String subName;

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    /**
     * The list goes into childrenFake, not children, so hasChildrent, isRoot and getChildrens
     * still treat the new entry as having no children.
     */
    public Category(int id, String name, String subName, int type, List<Category> listChildrend) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.subName = subName;
        this.childrenFake = listChildrend;
    }

    public Category(int id, String name, String subName) {
        this.id = id;
        this.name = name;
        this.subName = subName;
    }

    public List<Category> getChildrenFake() {
        return childrenFake;
    }

    public void setChildrenFake(List<Category> childrenFake) {
        this.childrenFake = childrenFake;
    }

    @SerializedName("type")
    private int type = 0;


    @SerializedName("parent_id")
    private String parent_id = "";

    /**
     * Set only through this constructor or its setter; Gson never fills it because no key maps to
     * it.
     */
    private List<Category> childrenFake;

    private String description;

    private int order;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Boolean getCurrentlyOpen() {
        return isCurrentlyOpen;
    }

    public void setCurrentlyOpen(Boolean currentlyOpen) {
        isCurrentlyOpen = currentlyOpen;
    }

    private boolean isCurrentlyOpen = false;


    public List<Category> getChildren() {
        return children;
    }

    // Prepends an "all" entry that carries the whole child list.
    public List<Category> getChildrens() {
        // For a category with three children the result has four items: first a new Category with
        // this id, type and a fixed label as name, this category's name as subName and the
        // original list in childrenFake, then the three children in order. The copy leaves
        // children itself unchanged. Null or empty children give a new empty list.
        if (children != null && children.size() > 0) {
            List<Category> listChildFake = new ArrayList<>(children);
            listChildFake.add(0, new Category(id, "Tất cả", name, type, children));
            return listChildFake;
        }
        return new ArrayList<>();
    }

    public void setChildren(List<Category> children) {
        this.children = children;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public String getParent_id() {
        return parent_id;
    }


    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }


    public int getType() {
        return type;
    }

    private int total_item;

    public int getTotal_item() {
        return total_item;
    }

    public void setTotal_item(int total_item) {
        this.total_item = total_item;
    }


    public void setType(int type) {
        this.type = type;
    }


    // Maps the category type to the list item view type.
    public int getViewType() {
        // Type 0 with an empty name gives 0. Types 5, 30 and 14 give 4, 3 and 2. Everything else,
        // including type 0 with a non-empty name, gives 1; for example type 7 gives 1.
        if (type == 0 && name.isEmpty()) {
            return 0;
        } else if (type == 5) {
            return 4;
        } else if (type == 30) {
            return 3;
        } else if (type == 14) {
            return 2;
        } else {
            return 1;
        }
    }

    public boolean hasChildrent() {
        if (children != null && children.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean isRoot() {
        // Any category with children is a root. A childless one is a root only if its id is 0 and
        // its type is neither 5 nor 6. For example, id 0 with type 5 gives false, id 0 with type 2
        // gives true, and id 9 gives false.
        if (children != null && children.size() > 0) {
            return true;
        } else {
            if (id == 0) {
                if (type == 6 || type == 5)
                    return false;
                else
                    return true;
            }
        }
        return false;
    }
}
