package app.base;

import com.jalrolix.manwa.R;

/**
 * String resources read at start-up and by the request layers, plus the view types of the paged
 * list footer rows. Assigned in a static block like the other id holders.
 */
public final class StringIds {
    public static final int appName;
    public static final int drawerOpen;
    public static final int drawerClose;
    public static final int ERROR_REQUEST;
    public static final int errorKey;
    public static final int errorMessageKey;
    public static final int dataKey;
    public static final int successCodeKey;
    public static final int sessionExpiredCodeKey;
    // Plain view types, kept apart from the item types the list rows use.
    public static final int typeLoading;
    public static final int typeEmpty;
    public static final int typeRetry;

    static {
        appName = R.string.app_name;
        drawerOpen = R.string.drawer_open;
        drawerClose = R.string.drawer_close;
        ERROR_REQUEST = R.string.error_request;
        errorKey = R.string.key_error;
        errorMessageKey = R.string.key_error_message;
        dataKey = R.string.key_data;
        successCodeKey = R.string.success_code;
        sessionExpiredCodeKey = R.string.session_expired_code;
        typeLoading = 1001;
        typeEmpty = 1002;
        typeRetry = 1003;
    }
}
