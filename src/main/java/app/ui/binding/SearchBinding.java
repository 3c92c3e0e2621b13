/*
 * Inflates fragment_search and exposes a back text, a delete-word icon, a search-word container
 * with a TagFlowLayout, a suggestion list and a SearchView. bind checks six IDs in order and
 * throws a NullPointerException naming the first one absent; only when every one is found does it
 * build the binding. The constructor then copies five of those views into second fields, so each
 * of them is reachable under two names, while mySearch has only one.
 */
package app.ui.binding;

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

public final class SearchBinding implements ViewBinding {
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

  // The same views under the names app.search.SearchFragment uses.
  public final TextView backText;
  public final ImageView deleteWordIcon;
  public final LinearLayout searchWordLayout;
  public final TagFlowLayout searchWordList;
  public final WakaRecyclerView suggestList;

  private SearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeleteWord,
      @NonNull LinearLayout layoutSearchWord, @NonNull TagFlowLayout listSearchWord,
      @NonNull WakaRecyclerView listSuggest, @NonNull SearchView mySearch, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.ivDeleteWord = ivDeleteWord;
    // Each alias assignment reads the field set on the line just before it, so every pair must
    // keep this order.
    this.deleteWordIcon = this.ivDeleteWord;
    this.layoutSearchWord = layoutSearchWord;
    this.searchWordLayout = this.layoutSearchWord;
    this.listSearchWord = listSearchWord;
    this.searchWordList = this.listSearchWord;
    this.listSuggest = listSuggest;
    this.suggestList = this.listSuggest;
    this.mySearch = mySearch;
    this.tvBack = tvBack;
    this.backText = this.tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is attached by hand afterwards, so that bind gets the inflated root; a true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups follow ID order rather than constructor order; with iv_delete_word and tv_back
      // both missing, the error names iv_delete_word.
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
      // The result of findChildViewById is cast to TagFlowLayout on assignment, so a view of some
      // other class carrying this ID throws ClassCastException here instead of breaking out.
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

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; the arguments follow
      // the constructor's parameter order.
      return new SearchBinding((LinearLayout) rootView, ivDeleteWord, layoutSearchWord,
          listSearchWord, listSuggest, mySearch, tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
