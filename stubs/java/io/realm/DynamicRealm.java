// Stand-in for Realm Java (io.realm:realm-android-library, not served here): the untyped
// realm handed to a migration; it knows its configuration and schema version.
package io.realm;

public class DynamicRealm {
    private final RealmConfiguration configuration;

    DynamicRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public long getVersion() {
        return configuration.getSchemaVersion();
    }
}
