/*
 * Binds SearchWordItemViewHolder by finding the tv_search_word text view in source and storing it
 * in tv_search. unbind clears that field, and a second unbind throws.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class SearchWordViewHolder$SearchWordItemViewHolder_ViewBinding implements Unbinder {
  private SearchWordViewHolder.SearchWordItemViewHolder target;

  public SearchWordViewHolder$SearchWordItemViewHolder_ViewBinding(
      SearchWordViewHolder.SearchWordItemViewHolder target, View source) {
    this.target = target;

    // The id and the field name differ here; the quoted text names the field in any lookup error.
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search_word, "field 'tv_search'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchWordViewHolder.SearchWordItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search = null;
  }
}
