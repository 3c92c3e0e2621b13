/*
 * Gives typed access to the views of the fragment_comic_shelf layout, whose root must be a
 * LinearLayout holding a SwipeRefreshLayout and a WakaRecyclerView. Both inflate overloads end in
 * bind, which looks up each child by id and returns a filled instance only when every lookup
 * succeeds. If any view is absent, bind throws instead, naming the first id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

public final class FragmentComicShelfBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * ListItem in the layout
     */
    @NonNull
    public final WakaRecyclerView itemList;

    /**
     * SwipeToRefresh in the layout
     */
    @NonNull
    public final SwipeRefreshLayout layoutRefresh;

    /**
     * Private, so the only way to get an instance is through bind, after each referenced view has
     * been found.
     */
    private FragmentComicShelfBinding(@NonNull LinearLayout rootView, @NonNull WakaRecyclerView itemList,
                                      @NonNull SwipeRefreshLayout layoutRefresh) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.layoutRefresh = layoutRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentComicShelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentComicShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that match it.
        // Attaching is always refused here and done by addView below, so a caller passing
        // attachToParent true must also pass a non-null parent.
        View root = inflater.inflate(R.layout.fragment_comic_shelf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentComicShelfBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id that failed. With
        // layout_refresh found but list_item absent, the loop exits holding R.id.list_item, and
        // the message names list_item.
        int id;
        missingId: {
            id = R.id.layout_refresh;
            SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = R.id.list_item;
            WakaRecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a LinearLayout, even
            // when both children were found.
            return new FragmentComicShelfBinding((LinearLayout) rootView, itemList, layoutRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
