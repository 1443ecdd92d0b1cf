/*
 * Reads and writes Geofence rows in the `geofences` table through the RoomDatabase given to the
 * constructor, which is the only state both methods share. add sends a whole list through one
 * prepared INSERT inside a single transaction. loadAll runs a parameterised SELECT for one appKey
 * and rebuilds each row through the Geofence constructor. Column names, bind indexes and
 * constructor argument order must stay aligned across the two paths.
 */
package dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import vj.Geofence;

/**
 * Room implementation of TrackDao: the `geofences` table, one row per geofence keyed by its first
 * column, replaced on conflict.
 */
public final class TrackDao_Impl implements TrackDao {
    private final RoomDatabase database;
    /**
     * Built once and reused by every add call; bind fills the statement once for each Geofence.
     */
    private final EntityInsertionAdapter<Geofence> insertAdapter;

    public TrackDao_Impl(RoomDatabase db) {
        database = db;
        insertAdapter = new EntityInsertionAdapter<Geofence>(db) {
            @Override
            protected String createQuery() {
                // Placeholder positions 1 to 6 match the bind indexes below, so adding or
                // reordering a column means changing both together.
                return "INSERT OR REPLACE INTO `geofences` (`id`,`appKey`,`latitude`,`longitude`,`radius`,`trigger`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Geofence value) {
                // The nullable text fields bind NULL explicitly; the numeric getters below return
                // primitives and need no check.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getAppKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAppKey());
                }
                statement.bindDouble(3, value.getLatitude());
                statement.bindDouble(4, value.getLongitude());
                statement.bindLong(5, value.getRadius());
                statement.bindLong(6, value.getTrigger());
            }
        };
    }

    @Override
    public List<Geofence> loadAll(String appKey) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `geofences` WHERE `appKey` = ?", 1);
        // A null appKey binds NULL, and since `appKey = NULL` is never true in SQL, that call
        // returns an empty list rather than rows with a null key.
        if (appKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, appKey);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are located by name, so the column order of `SELECT *` does not matter; a
            // missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
            final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
            final List<Geofence> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                final String _tmpAppKey = _cursor.isNull(_cursorIndexOfAppKey) ? null : _cursor.getString(_cursorIndexOfAppKey);
                final double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final int _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
                final int _tmpTrigger = _cursor.getInt(_cursorIndexOfTrigger);
                _result.add(new Geofence(_tmpId, _tmpAppKey, _tmpLatitude, _tmpLongitude, _tmpRadius, _tmpTrigger));
            }
            return _result;
        } finally {
            // Runs on success and on exception, so the cursor is always closed and the pooled
            // query is always released.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void add(List<Geofence> items) {
        database.assertNotSuspendingTransaction();
        // All rows commit together: if any insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the whole list back; an empty list commits nothing.
        database.beginTransaction();
        try {
            insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Type converters this DAO needs from the database
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
