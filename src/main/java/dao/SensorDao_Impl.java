/*
 * Stores, counts, reads and clears beacons through Room. add writes a list with INSERT OR REPLACE
 * inside one transaction, count and loadAll query by app key, and clear empties the table through
 * a shared DELETE statement. A beacon's type is stored as its enum constant name and read back
 * with valueOf, so the stored names and BeaconType's constants must stay in step. Reads release
 * their cursor and pooled query in finally blocks, and clear releases its shared statement the
 * same way.
 */
package dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.Beacon;
import model.BeaconType;

/**
 * Room implementation of SensorDao: the `beacons` table, one row per beacon keyed by its first
 * column, replaced on conflict.
 */
public final class SensorDao_Impl implements SensorDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Beacon> insertAdapter;
    /**
     * Compiled once and reused by each clear call; acquire and release bracket every use.
     */
    private final SharedSQLiteStatement clearStatement;

    public SensorDao_Impl(RoomDatabase db) {
        database = db;
        insertAdapter = new EntityInsertionAdapter<Beacon>(db) {
            @Override
            protected String createQuery() {
                // The order of this column list sets the bind indexes below, from id at 1 to type
                // at 6.
                return "INSERT OR REPLACE INTO `beacons` (`id`,`uuid`,`major`,`minor`,`appKey`,`type`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Beacon value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUuid());
                }
                if (value.getMajor() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getMajor());
                }
                // minor is a primitive int, so it is always bound as a value, while major, a
                // string, may be NULL.
                statement.bindLong(4, value.getMinor());
                if (value.getAppKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAppKey());
                }
                if (value.getType() == null) {
                    statement.bindNull(6);
                } else {
                    // Stored as the constant's name(), so a constant X is stored as the text X;
                    // loadAll reverses this with valueOf.
                    statement.bindString(6, value.getType().name());
                }
            }
        };

        clearStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `beacons`";
            }
        };
    }

    @Override
    public int count(String appKey) {
        // COUNT(*) returns exactly one row even when no beacon matches, and that row holds 0. The
        // moveToFirst guard also gives 0 if no row comes back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `beacons` WHERE `appKey` = ?", 1);
        // A null key is bound as NULL, which matches nothing in SQL, so the count is 0.
        if (appKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, appKey);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Beacon> loadAll(String appKey) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `beacons` WHERE `appKey` = ?", 1);
        if (appKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, appKey);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
            final int _cursorIndexOfMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "minor");
            final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // Sized to the row count. An app key with no beacons gives an empty list, never null.
            final List<Beacon> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                final String _tmpUuid = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
                final String _tmpMajor = _cursor.isNull(_cursorIndexOfMajor) ? null : _cursor.getString(_cursorIndexOfMajor);
                final int _tmpMinor = _cursor.getInt(_cursorIndexOfMinor);
                final String _tmpAppKey = _cursor.isNull(_cursorIndexOfAppKey) ? null : _cursor.getString(_cursorIndexOfAppKey);
                // valueOf throws IllegalArgumentException for a name that is not a BeaconType
                // constant, which ends the whole load. The finally block still closes the cursor.
                final BeaconType _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : BeaconType.valueOf(_cursor.getString(_cursorIndexOfType));
                _result.add(new Beacon(_tmpId, _tmpUuid, _tmpMajor, _tmpMinor, _tmpAppKey, _tmpType));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clear() {
        // Deletes the beacons of every app key, because the DELETE has no WHERE clause, unlike the
        // reads.
        database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement; the outer finally returns it even if
        // the transaction throws.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        try {
            database.beginTransaction();
            try {
                // executeUpdateDelete returns the number of deleted rows; this method does not use
                // it.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            clearStatement.release(_stmt);
        }
    }

    @Override
    public void add(List<Beacon> items) {
        database.assertNotSuspendingTransaction();
        // One transaction covers the whole list, so a failing row leaves none of the list
        // committed. A conflicting row is replaced, not duplicated.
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
        // Empty because the enum column is converted inside this class with name and valueOf, not
        // by a Room type converter.
        return Collections.emptyList();
    }
}
