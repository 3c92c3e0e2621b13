/*
 * Filter tab item with an id, a label and a selection flag, bound to a TabFilterViewHolder. The
 * only declared constructor sets all three values, and the flag then changes through setSelected.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

import com.jalrolix.manwa.viewHolder.TabFilterViewHolder;

import java.io.Serializable;

public class TabFilter implements Serializable, ViewBinderProvider {

  private boolean isSelected;
  private String id;
  private String tab_name;

  /**
   * With no no-argument constructor declared, every caller must supply the id, the name and the
   * initial selection.
   */
  public TabFilter(String id, String tab_name, boolean isSelected) {
    this.id = id;
    this.tab_name = tab_name;
    this.isSelected = isSelected;
  }

  public String getId() {
    return id;
  }

  public String getTab_name() {
    return tab_name;
  }

  @Override
  public ViewBinder getViewBinder() {
    // Builds a new holder on every call and gives it this tab.
    return new TabFilterViewHolder(this);
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public void setTab_name(String tab_name) {
    this.tab_name = tab_name;
  }
}
