/*
 * Immutable holder for app settings: identifier, API key, display version, instance id, app name,
 * a beta flag and a SettingsIdentifier. The public final fields are set once in the constructor
 * without checks, so any string or the identifier may be null.
 */
package app.settings;

public class AppSettingsData {

    public final String identifier;
    public final String apiKey;
    public final String displayVersion;
    public final String instanceId;
    public final String appName;

    public final boolean betaEnabled;

    public final SettingsIdentifier settings;

    public AppSettingsData(String identifier, String apiKey, String displayVersion, String instanceId, String appName, boolean betaEnabled, SettingsIdentifier settings) {
        this.identifier = identifier;
        this.apiKey = apiKey;
        this.displayVersion = displayVersion;
        this.instanceId = instanceId;
        this.appName = appName;
        this.betaEnabled = betaEnabled;
        this.settings = settings;
    }
}
