/*
 * Moves the schema from version 9 to 10 with one SQL statement followed by an empty post-migrate
 * hook.
 */
package net.pelvevik.android.core.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import strings.TextDecoder;

final class Migration9To10 extends Migration {
    private final AutoMigrationSpec callback = new NoOpMigrationC();

    public Migration9To10() {
        super(9, 10);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL(TextDecoder.decode(""));
        // The hook is reached only after the statement succeeds, and it has no effect.
        callback.onPostMigrate(db);
    }
}
