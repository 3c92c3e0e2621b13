/*
 * Binds the search-suggestion row's title TextView into its holder when constructed, and clears
 * that field again on unbind.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class SuggestionViewHolder$SearchContentItemViewHolder_ViewBinding implements Unbinder {
  private SuggestionViewHolder.SearchContentItemViewHolder target;

  public SuggestionViewHolder$SearchContentItemViewHolder_ViewBinding(
      SuggestionViewHolder.SearchContentItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming tvNameSearch if the view has no
    // tv_name_search child or that child is not a TextView.
    target.tvNameSearch = Utils.findRequiredViewAsType(source, R.id.tv_name_search, "field 'tvNameSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    SuggestionViewHolder.SearchContentItemViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameSearch = null;
  }
}
