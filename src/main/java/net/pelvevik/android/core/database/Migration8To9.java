/*
 * Moves the schema from version 8 to 9 by running six SQL statements in order, taking their text
 * alternately from two decoders. It then calls a post-migrate hook whose body is empty.
 */
package net.pelvevik.android.core.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import common.StringDecoder;
import net.pelvevik.android.core.CoreStringDecoder;

final class Migration8To9 extends Migration {
    private final AutoMigrationSpec callback = new NoOpMigrationB();

    public Migration8To9() {
        super(8, 9);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        // If any statement throws, the remaining statements and the hook are skipped and the
        // exception goes back to Room.
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(CoreStringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(CoreStringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(CoreStringDecoder.decode(""));
        callback.onPostMigrate(db);
    }
}
