/*
 * Immutable pair of a string key and an integer value.
 */
package app.settings;

public class SettingsVersion {

    public final String key;
    public final int value;

    public SettingsVersion(String key, int value) {
        this.key = key;
        this.value = value;
    }
}
