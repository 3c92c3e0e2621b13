/*
 * Contract for reading cached settings JSON and saving settings with a timestamp.
 */
package app.settings;

import org.json.JSONObject;

public interface SettingsCache {
    JSONObject getCachedSettings();

    void saveSettings(long timestamp, JSONObject settings);
}
