/*
 * Moves the schema from version 10 to 11 by running four SQL statements in order. It then calls
 * the post-migrate hook of NoOpMigrationA, whose body is empty.
 */
package net.pelvevik.android.core.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import common.StringDecoder;
import strings.TextDecoder;

final class Migration10To11 extends Migration {
    private final AutoMigrationSpec callback = new NoOpMigrationA();

    public Migration10To11() {
        super(10, 11);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        // The statements run one after another on the same connection, so each can rely on the
        // changes made by the ones before it.
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(TextDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(TextDecoder.decode(""));
        callback.onPostMigrate(db);
    }
}
