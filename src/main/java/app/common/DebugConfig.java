package app.common;

/**
 * Process-wide debug switch, set once at start-up.
 */
public final class DebugConfig {
    private static volatile boolean enabled;

    private DebugConfig() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
