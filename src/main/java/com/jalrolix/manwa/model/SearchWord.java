/*
 * Wraps one search word string as a list item bound to a SearchWordViewHolder.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

import com.jalrolix.manwa.viewHolder.SearchWordViewHolder;

public class SearchWord implements ViewBinderProvider {

  /**
   * Package-private, so classes in this package can read it directly as well as through the
   * getter.
   */
  String wordSearch;

  @Override
  public ViewBinder getViewBinder() {
    return new SearchWordViewHolder(this);
  }

  public String getWordSearch() {
    return wordSearch;
  }

  public void setWordSearch(String wordSearch) {
    this.wordSearch = wordSearch;
  }
}
