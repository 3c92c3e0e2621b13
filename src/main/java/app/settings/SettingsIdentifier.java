/*
 * Package-private immutable value pairing a settings name with major and minor version numbers.
 */
package app.settings;

class SettingsIdentifier {

    public final String name;
    public final int majorVersion;
    public final int minorVersion;

    public SettingsIdentifier(String name, int majorVersion, int minorVersion) {
        this.name = name;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }
}
