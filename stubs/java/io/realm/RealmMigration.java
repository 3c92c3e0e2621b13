// Stand-in for Realm Java (io.realm:realm-android-library, not served here): the schema
// migration hook a RealmConfiguration carries.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
