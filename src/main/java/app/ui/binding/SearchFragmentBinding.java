/*
 * Binds the layout_fragment_seach layout: a list view and a text view for a result notice, each
 * reachable under two field names. inflate inflates the layout and hands its root to bind. bind
 * finds both views by ID and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WakaRecyclerView listitem;

  @NonNull
  public final TextView textNotifyResult;

  // The same views under the names app.ui.SearchResultFragment uses.
  public final WakaRecyclerView list;
  public final TextView notifyResultText;

  private SearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull WakaRecyclerView listitem, @NonNull TextView textNotifyResult) {
    this.rootView = rootView;
    this.listitem = listitem;
    // Each alias is set after its primary field, which it reads.
    this.list = this.listitem;
    this.textNotifyResult = textNotifyResult;
    this.notifyResultText = this.textNotifyResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root itself reaches bind; the later add needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fragment_seach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // If listitem is absent, the message names listitem even when text_notify_result is missing
      // too, since binding stops at the first failure.
      id = R.id.listitem;
      WakaRecyclerView listitem = ViewBindings.findChildViewById(rootView, id);
      if (listitem == null) {
        break missingId;
      }

      id = R.id.text_notify_result;
      TextView textNotifyResult = ViewBindings.findChildViewById(rootView, id);
      if (textNotifyResult == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type fails with ClassCastException.
      return new SearchFragmentBinding((LinearLayout) rootView, listitem, textNotifyResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
