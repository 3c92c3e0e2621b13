/*
 * Holds view ids, assigned once in a static block. They name the content area, drawer, toolbar and
 * menu list, plus the content, stub and text views of the loading, empty and retry states and the
 * item stub.
 */
package app.base;

import com.jalrolix.manwa.R;

/**
 * View ids inside the LayoutRes layouts.
 */
public final class ViewIds {
    /**
     * As in LayoutRes, these values come from R when the class loads and are not inlined as
     * constants.
     */
    public static final int content;
    /**
     * This holds the view id R.id.navigation_drawer, while LayoutRes.navigationDrawer, with the
     * same name, holds a layout id.
     */
    public static final int navigationDrawer;
    public static final int drawerLayout;
    public static final int toolbar;
    public static final int menuList;
    public static final int loadingContent;
    public static final int emptyContent;
    public static final int retryContent;
    public static final int loadingStub;
    public static final int emptyStub;
    public static final int retryStub;
    public static final int itemStub;
    public static final int progressBar;
    public static final int loadingText;
    public static final int emptyText;
    public static final int retryText;

    static {
        content = R.id.content;
        navigationDrawer = R.id.navigation_drawer;
        drawerLayout = R.id.drawer_layout;
        toolbar = R.id.toolbar;
        menuList = R.id.menu_list;
        loadingContent = R.id.loading_content;
        emptyContent = R.id.empty_content;
        retryContent = R.id.retry_content;
        loadingStub = R.id.loading_stub;
        emptyStub = R.id.empty_stub;
        retryStub = R.id.retry_stub;
        itemStub = R.id.item_stub;
        progressBar = R.id.progressBar;
        loadingText = R.id.loading_text;
        emptyText = R.id.empty_text;
        retryText = R.id.retry_text;
    }
}
