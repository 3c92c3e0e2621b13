/*
 * Holds layout resource ids in public static fields, set once in a static block. They cover the
 * home screen, the navigation drawer, the paged-list containers and default loading, empty and
 * retry views, and the loading row.
 */
package app.base;

import com.jalrolix.manwa.R;

/**
 * Layouts of the base library's home screen, drawer and paged-list footer rows.
 */
public final class LayoutRes {
    /**
     * These fields are final but not compile-time constants. They are read from R when the class
     * loads rather than inlined where they are used.
     */
    public static final int activityHome;
    public static final int navigationDrawer;
    public static final int loadingContainer;
    public static final int emptyContainer;
    public static final int retryContainer;
    public static final int itemContainer;
    public static final int defaultLoading;
    public static final int defaultEmpty;
    public static final int defaultRetry;
    public static final int loadingItem;

    static {
        activityHome = R.layout.activity_home;
        navigationDrawer = R.layout.fragment_navigation_drawer;
        loadingContainer = R.layout.layout_loading_container;
        emptyContainer = R.layout.layout_empty_container;
        retryContainer = R.layout.layout_retry_container;
        itemContainer = R.layout.layout_item_container;
        defaultLoading = R.layout.layout_default_loading;
        defaultEmpty = R.layout.layout_default_empty;
        defaultRetry = R.layout.layout_default_retry;
        loadingItem = R.layout.item_loading;
    }
}
