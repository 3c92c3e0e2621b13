/*
 * Binds the search fragment layout, whose root is a LinearLayout. It holds a SearchView, a
 * TagFlowLayout of search words with its container and delete icon, a WakaRecyclerView of
 * suggestions, and a back text. inflate builds the tree from fragment_search and delegates to
 * bind. bind checks six children in order and throws a NullPointerException naming the first one
 * it cannot find. The back text is published under two field names that point to one object.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteWord;

  @NonNull
  public final LinearLayout layoutSearchWord;

  @NonNull
  public final TagFlowLayout listSearchWord;

  @NonNull
  public final WakaRecyclerView listSuggest;

  @NonNull
  public final SearchView mySearch;

  @NonNull
  public final TextView tvBack;

  // The same view under the name search.SearchFragment uses.
  public final TextView backText;

  /**
   * There is no separate argument for backText; it is filled from tvBack, so the two fields cannot
   * end up holding different views.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeleteWord,
      @NonNull LinearLayout layoutSearchWord, @NonNull TagFlowLayout listSearchWord,
      @NonNull WakaRecyclerView listSuggest, @NonNull SearchView mySearch,
      @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.ivDeleteWord = ivDeleteWord;
    this.layoutSearchWord = layoutSearchWord;
    this.listSearchWord = listSearchWord;
    this.listSuggest = listSuggest;
    this.mySearch = mySearch;
    this.tvBack = tvBack;
    // Depends on tvBack having been assigned just above; Java's rules for final fields reject
    // reading it earlier, and afterwards both fields refer to one TextView.
    this.backText = this.tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params still come from the parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent id, so a layout missing
      // several views reports only the earliest one.
      id = R.id.iv_delete_word;
      ImageView ivDeleteWord = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteWord == null) {
        break missingId;
      }

      id = R.id.layout_search_word;
      LinearLayout layoutSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchWord == null) {
        break missingId;
      }

      id = R.id.list_search_word;
      TagFlowLayout listSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (listSearchWord == null) {
        break missingId;
      }

      id = R.id.list_suggest;
      WakaRecyclerView listSuggest = ViewBindings.findChildViewById(rootView, id);
      if (listSuggest == null) {
        break missingId;
      }

      id = R.id.my_search;
      SearchView mySearch = ViewBindings.findChildViewById(rootView, id);
      if (mySearch == null) {
        break missingId;
      }

      // backText has no lookup of its own; the view found here fills both tvBack and backText.
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; it runs only after all six children were
      // found.
      return new FragmentSearchBinding((LinearLayout) rootView, ivDeleteWord, layoutSearchWord,
          listSearchWord, listSuggest, mySearch, tvBack);
    }
    // id holds whichever lookup broke out; with only my_search absent, the four earlier lookups
    // pass and the message names my_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
