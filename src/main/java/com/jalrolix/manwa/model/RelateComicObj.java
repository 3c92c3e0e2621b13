/*
 * Wraps a list of recommended comics as a single list item bound to a RelateComicViewHolder.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

import com.jalrolix.manwa.viewHolder.RelateComicViewHolder;

import java.util.List;

public class RelateComicObj implements ViewBinderProvider {

  private List<Comic> listRecommend;

  public RelateComicObj(List<Comic> listRecommend) {
    // Stores the caller's list reference without copying, so later changes to that list show
    // through here.
    this.listRecommend = listRecommend;
  }

  public List<Comic> getListRecommend() {
    return listRecommend;
  }

  @Override
  public ViewBinder getViewBinder() {
    return new RelateComicViewHolder(this);
  }

  public void setListRecommend(List<Comic> listRecommend) {
    this.listRecommend = listRecommend;
  }
}
