package listener;

import android.view.View;

/**
 * Tap on one row of a ComicListAdapter: the row view and its adapter position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
