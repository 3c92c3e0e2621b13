package com.jalrolix.manwa.database;

import migration.DatabaseMigration;
import migration.MigratableDatabase;

/**
 * Arguments are ignored; every version pair ends in the exception.
 */
public class MigrationDatabase implements DatabaseMigration {
    @Override
    public void migrate(MigratableDatabase database, long oldVersion, long newVersion) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
