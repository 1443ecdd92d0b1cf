/*
 * Stores and reads the settings row for each app key through Room. save hands a SettingsUpdate to
 * an insertion adapter that binds its thirteen fields to an INSERT OR REPLACE statement inside a
 * transaction. load runs a parameterised SELECT, maps the first matching row back into a
 * SettingsUpdate by column name, then closes its cursor and releases its pooled query. The two
 * string lists are stored as JSON array text, written with JSONArray in bind and parsed back by
 * toList, so both directions must agree on that encoding. Nullable wrapper fields map to SQL NULL
 * and back, one field at a time.
 */
package dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import vj.SettingsUpdate;

/**
 * Room implementation of EntryDao: the `settings` table, one row per settingsupdate keyed by its first
 * column, replaced on conflict.
 */
public final class EntryDao_Impl implements EntryDao {
    /**
     * The database every statement in this class runs against; the insertion adapter is built on
     * it too.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused by every save call.
     */
    private final EntityInsertionAdapter<SettingsUpdate> insertAdapter;

    public EntryDao_Impl(RoomDatabase db) {
        database = db;
        insertAdapter = new EntityInsertionAdapter<SettingsUpdate>(db) {
            @Override
            protected String createQuery() {
                // The order of this column list sets the bind indexes used below: appKey is 1 and
                // offsetY is 13. Adding or reordering a column means renumbering every bind call
                // in bind.
                return "INSERT OR REPLACE INTO `settings` (`appKey`,`faceExclusions`,`faceInclusions`,`sectionStart`,`sectionEnd`,`trackingEnabled`,`scanEnabled`,`uploadEnabled`,`sectionRatio`,`ignoreRestrictions`,`offsetEnabled`,`offsetX`,`offsetY`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SettingsUpdate value) {
                // Every field follows the same pattern: a null wrapper becomes SQL NULL, otherwise
                // the unboxed value is bound. A missing setting is therefore stored as absent, not
                // as zero or false.
                if (value.getAppKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAppKey());
                }
                if (value.getFaceExclusions() == null) {
                    statement.bindNull(2);
                } else {
                    // The list is stored as JSON text, so a list of a and b becomes the string
                    // ["a","b"]. An empty list is stored as [] and stays distinct from a null
                    // list, which is stored as NULL.
                    statement.bindString(2, new JSONArray(value.getFaceExclusions()).toString());
                }
                if (value.getFaceInclusions() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, new JSONArray(value.getFaceInclusions()).toString());
                }
                if (value.getSectionStart() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getSectionStart());
                }
                if (value.getSectionEnd() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getSectionEnd());
                }
                if (value.getTrackingEnabled() == null) {
                    statement.bindNull(6);
                } else {
                    // Booleans are stored as SQLite integers, 1 for true and 0 for false; load
                    // turns any non-zero value back into true.
                    statement.bindLong(6, value.getTrackingEnabled() ? 1 : 0);
                }
                if (value.getScanEnabled() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getScanEnabled() ? 1 : 0);
                }
                if (value.getUploadEnabled() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getUploadEnabled() ? 1 : 0);
                }
                if (value.getSectionRatio() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, value.getSectionRatio());
                }
                if (value.getIgnoreRestrictions() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getIgnoreRestrictions() ? 1 : 0);
                }
                if (value.getOffsetEnabled() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getOffsetEnabled() ? 1 : 0);
                }
                if (value.getOffsetX() == null) {
                    statement.bindNull(12);
                } else {
                    // The Integer offsets are widened to long for binding. load reads them back
                    // with getInt, which fits because they were ints when written.
                    statement.bindLong(12, value.getOffsetX());
                }
                if (value.getOffsetY() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getOffsetY());
                }
            }
        };
    }

    @Override
    public SettingsUpdate load(String appKey) {
        // acquire takes a query object from Room's pool; the finally block releases it so it goes
        // back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `settings` WHERE `appKey` = ?", 1);
        // A null key is bound as SQL NULL. Because appKey = NULL is never true in SQL, such a call
        // matches no row and load returns null.
        if (appKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, appKey);
        }
        // Room's check that this blocking query is not run inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name instead of being assumed from SELECT *, so
            // the mapping holds whatever order the table's columns are in. A missing column throws
            // here.
            final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
            final int _cursorIndexOfFaceExclusions = CursorUtil.getColumnIndexOrThrow(_cursor, "faceExclusions");
            final int _cursorIndexOfFaceInclusions = CursorUtil.getColumnIndexOrThrow(_cursor, "faceInclusions");
            final int _cursorIndexOfSectionStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionStart");
            final int _cursorIndexOfSectionEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionEnd");
            final int _cursorIndexOfTrackingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingEnabled");
            final int _cursorIndexOfScanEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "scanEnabled");
            final int _cursorIndexOfUploadEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadEnabled");
            final int _cursorIndexOfSectionRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionRatio");
            final int _cursorIndexOfIgnoreRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreRestrictions");
            final int _cursorIndexOfOffsetEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetEnabled");
            final int _cursorIndexOfOffsetX = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetX");
            final int _cursorIndexOfOffsetY = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetY");
            // Only the first matching row is read; any later rows are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpAppKey = _cursor.isNull(_cursorIndexOfAppKey) ? null : _cursor.getString(_cursorIndexOfAppKey);
                // A stored list that fails to parse comes back from toList as null, so a corrupt
                // column reads the same as a NULL one.
                final List<String> _tmpFaceExclusions = _cursor.isNull(_cursorIndexOfFaceExclusions) ? null : toList(_cursor.getString(_cursorIndexOfFaceExclusions));
                final List<String> _tmpFaceInclusions = _cursor.isNull(_cursorIndexOfFaceInclusions) ? null : toList(_cursor.getString(_cursorIndexOfFaceInclusions));
                final Long _tmpSectionStart = _cursor.isNull(_cursorIndexOfSectionStart) ? null : _cursor.getLong(_cursorIndexOfSectionStart);
                final Long _tmpSectionEnd = _cursor.isNull(_cursorIndexOfSectionEnd) ? null : _cursor.getLong(_cursorIndexOfSectionEnd);
                // NULL stays null instead of defaulting to false, and any non-zero integer reads
                // as true.
                final Boolean _tmpTrackingEnabled = _cursor.isNull(_cursorIndexOfTrackingEnabled) ? null : _cursor.getInt(_cursorIndexOfTrackingEnabled) != 0;
                final Boolean _tmpScanEnabled = _cursor.isNull(_cursorIndexOfScanEnabled) ? null : _cursor.getInt(_cursorIndexOfScanEnabled) != 0;
                final Boolean _tmpUploadEnabled = _cursor.isNull(_cursorIndexOfUploadEnabled) ? null : _cursor.getInt(_cursorIndexOfUploadEnabled) != 0;
                final Double _tmpSectionRatio = _cursor.isNull(_cursorIndexOfSectionRatio) ? null : _cursor.getDouble(_cursorIndexOfSectionRatio);
                final Boolean _tmpIgnoreRestrictions = _cursor.isNull(_cursorIndexOfIgnoreRestrictions) ? null : _cursor.getInt(_cursorIndexOfIgnoreRestrictions) != 0;
                final Boolean _tmpOffsetEnabled = _cursor.isNull(_cursorIndexOfOffsetEnabled) ? null : _cursor.getInt(_cursorIndexOfOffsetEnabled) != 0;
                final Integer _tmpOffsetX = _cursor.isNull(_cursorIndexOfOffsetX) ? null : _cursor.getInt(_cursorIndexOfOffsetX);
                final Integer _tmpOffsetY = _cursor.isNull(_cursorIndexOfOffsetY) ? null : _cursor.getInt(_cursorIndexOfOffsetY);
                return new SettingsUpdate(_tmpAppKey, _tmpFaceExclusions, _tmpFaceInclusions, _tmpSectionStart, _tmpSectionEnd, _tmpTrackingEnabled, _tmpScanEnabled, _tmpUploadEnabled, _tmpSectionRatio, _tmpIgnoreRestrictions, _tmpOffsetEnabled, _tmpOffsetX, _tmpOffsetY);
            }
            // When no row exists for the key, the caller gets null, not an empty SettingsUpdate.
            return null;
        } finally {
            // Runs on the return path and on any exception thrown while mapping, so the cursor is
            // closed and the query returned to the pool either way.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void save(SettingsUpdate item) {
        database.assertNotSuspendingTransaction();
        // The insert runs inside a transaction. If the adapter throws, endTransaction runs without
        // setTransactionSuccessful and nothing is committed.
        database.beginTransaction();
        try {
            // Because the statement is INSERT OR REPLACE, saving a row that conflicts with a
            // stored one replaces the whole row. Fields left null in item then overwrite
            // previously stored values with NULL.
            insertAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Type converters this DAO needs from the database
    public static List<Class<?>> getRequiredConverters() {
        // Empty because the list columns are converted inside this class, in bind and toList, and
        // not by Room type converters.
        return Collections.emptyList();
    }

    /**
     * The inverse of the JSONArray encoding in bind. The text ["a","b"] gives the list a, b, and
     * [] gives an empty list.
     */
    private static List<String> toList(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<String> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            // Malformed JSON is caught and returned as a null list, so one bad column does not
            // fail the whole load.
            return null;
        }
    }
}
