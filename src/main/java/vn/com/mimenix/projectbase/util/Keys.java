package vn.com.mimenix.projectbase.util;

/**
 * Saved-state keys. ActivitiBase marks every saved state with keyStateSaved; a home activity that
 * finds APP_KILLED (the same key) in its restored state knows the process was killed.
 */
public final class Keys {
    public static final String keyStateSaved = "key_app_killed";
    public static final String APP_KILLED = keyStateSaved;

    private Keys() {
    }
}
