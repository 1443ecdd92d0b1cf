/*
 * Room migration between the two schema versions passed to its constructor, which runs one decoded
 * SQL statement on the open database.
 */
package net.pelvevik.android.core;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import model.TextCipher;

final class DatabaseMigration extends Migration {

    DatabaseMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL(TextCipher.decode(""));
    }
}
