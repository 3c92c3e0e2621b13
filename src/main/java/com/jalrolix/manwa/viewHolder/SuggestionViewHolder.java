/*
 * Shows one search suggestion as a row whose title has the search key highlighted, and turns a tap
 * on the row into opening the comic screen for that suggestion's id. BaseViewHolder drives the
 * row: getLayoutId picks the layout, createViewHolder wraps the inflated view, and bindViewHolder
 * fills it and installs the click handler. A tap first records the title in search history. For a
 * logged-in user it then opens the screen at once; otherwise it registers a login callback that
 * opens the screen after a successful login, and asks the activity to log in.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.information_comic.view.AlvoRiaActivity;
import com.jalrolix.manwa.model.Suggestion;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.util.SearchHistory;
import app.util.AppUtils3;

public class SuggestionViewHolder extends BaseViewHolder<Suggestion> {

    private SearchContentItemViewHolder searchItemHolder;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap, kept on this holder so the
     * two-second guard lasts across rebinds of the same suggestion.
     */
    private long lastClickTime = 0;

    public SuggestionViewHolder(Suggestion model) {
        super(model);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_suggestion;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new SearchContentItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(final SimpleViewHolder simpleViewHolder, int position) {
        searchItemHolder = (SearchContentItemViewHolder) simpleViewHolder;

        if (searchItemHolder == null || item == null) return;

        // The string returned by highlightMatch for the title and key is parsed as HTML, so any
        // markup it holds shows as styling rather than literal text.
        searchItemHolder.tvNameSearch.setText(Html.fromHtml(AppUtils3.highlightMatch(item.getTitle(), item.getKey())));
        searchItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore repeated taps within two seconds
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000)
                    return;
                // The time is stored only after the check passes. With a previous tap at 10000 ms,
                // a tap at 11999 gives 1999 and is dropped, while one at 12000 gives 2000 and is
                // accepted.
                lastClickTime = SystemClock.elapsedRealtime();

                // History is saved before the login check, so the title is recorded even if the
                // user then fails to log in.
                SearchHistory.saveSearchHistory(searchItemHolder.getContext(), item.getTitle());
                // The context is cast to BaseActivity, so this row must be shown inside one or the
                // tap throws ClassCastException.
                if (((BaseActivity)searchItemHolder.getContext()).isLoggedIn()) {
                    // Integer.parseInt throws NumberFormatException if the id string is not a
                    // decimal integer.
                    searchItemHolder.getContext().startActivity(AlvoRiaActivity.Companion.createIntentWithId(searchItemHolder.getContext(), Integer.parseInt(item.getIdString())));
                } else {
                    ((BaseActivity)searchItemHolder.getContext()).setLoginCallback(new BaseActivity.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            searchItemHolder.getContext().startActivity(AlvoRiaActivity.Companion.createIntentWithId(searchItemHolder.getContext(), Integer.parseInt(item.getIdString())));
                        }

                        @Override
                        public void onLoginFailed() {
                        }
                    });
                    ((BaseActivity)searchItemHolder.getContext()).requestLogin();
                }
            }
        });
    }

    public class SearchContentItemViewHolder extends BaseItemHolder {

        @BindView(R.id.tv_name_search)
        TextView tvNameSearch;

        public SearchContentItemViewHolder(View view) {
            super(view);
        }
    }

}
