package vn.com.mimenix.projectbase.util;

/**
 * Whether the app is in the foreground (active), as push handling needs to know.
 */
public final class AppStatus {
    private static final AppStatus INSTANCE = new AppStatus();

    public volatile boolean active;

    private AppStatus() {
    }

    public static AppStatus getInstance() {
        return INSTANCE;
    }
}
