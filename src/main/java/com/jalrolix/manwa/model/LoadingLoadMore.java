/*
 * Data-free marker item whose only job is to supply a LoadMoreViewHolder, built anew on each
 * getViewBinder call.
 */
package com.jalrolix.manwa.model;

import category.LoadMoreViewHolder;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

public class LoadingLoadMore implements ViewBinderProvider {

  @Override
  public ViewBinder getViewBinder() {
    return new LoadMoreViewHolder(this);
  }
}
