/*
 * Realm migration hook that changes no schema, so any migration request ends in an exception.
 */
package com.jalrolix.manwa.database;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class MigrationDatabase implements RealmMigration {
    @Override
    public void migrate(DynamicRealm database, long oldVersion, long newVersion) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
