/*
 * Post-migrate hook for the 9 to 10 step; its empty body means nothing runs after that migration's
 * statement.
 */
package net.pelvevik.android.core.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class NoOpMigrationC implements AutoMigrationSpec {
    @Override
    public void onPostMigrate(final SupportSQLiteDatabase connection) {
    }
}
