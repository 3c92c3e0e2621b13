/*
 * Gives typed access to the views of the fragment_spoil layout, whose root must be a
 * RelativeLayout. The layout holds a header RelativeLayout, a LinearLayout, an ImageView, a
 * WakaRecyclerView and a SwipeRefreshLayout. bind looks up these five by id in a fixed order and
 * returns an instance only when all are present; otherwise it throws with the name of the first id
 * not found. Both inflate overloads build the tree and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

public final class FragmentSpoilBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout icSearch;

    @NonNull
    public final ImageView imgMenu;

    @NonNull
    public final RelativeLayout layoutHeader;

    @NonNull
    public final WakaRecyclerView rcvListPost;

    @NonNull
    public final SwipeRefreshLayout swRefresh;

    /**
     * Private, so every instance has passed the five null checks in bind.
     */
    private FragmentSpoilBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout icSearch,
                                 @NonNull ImageView imgMenu, @NonNull RelativeLayout layoutHeader,
                                 @NonNull WakaRecyclerView rcvListPost, @NonNull SwipeRefreshLayout swRefresh) {
        this.rootView = rootView;
        this.icSearch = icSearch;
        this.imgMenu = imgMenu;
        this.layoutHeader = layoutHeader;
        this.rcvListPost = rcvListPost;
        this.swRefresh = swRefresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpoilBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching. The root's layout params stay unset until some
        // caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpoilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The third argument is always false here; when attachToParent is true, the addView below
        // does the attaching. For that reason attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_spoil, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpoilBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error code below. id
        // keeps the last id tried, so it points at the absent view.
        missingId:
        {
            id = R.id.ic_search;
            LinearLayout icSearch = ViewBindings.findChildViewById(rootView, id);
            if (icSearch == null) {
                break missingId;
            }

            id = R.id.imgMenu;
            ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
            if (imgMenu == null) {
                break missingId;
            }

            id = R.id.layout_header;
            RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.rcvListPost;
            WakaRecyclerView rcvListPost = ViewBindings.findChildViewById(rootView, id);
            if (rcvListPost == null) {
                break missingId;
            }

            // swRefresh is checked last. If it is the only view missing, the four earlier lookups
            // still run before the throw.
            id = R.id.swRefresh;
            SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swRefresh == null) {
                break missingId;
            }

            // The RelativeLayout cast throws ClassCastException if the root is not that type.
            return new FragmentSpoilBinding((RelativeLayout) rootView, icSearch, imgMenu, layoutHeader, rcvListPost,
                    swRefresh);
        }
        // Reached only through a break. Here id equals the first id in lookup order whose view was
        // not found, and its full resource name is put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
