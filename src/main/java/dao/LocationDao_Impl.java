/*
 * Stores and reads venue surfaces through Room. add writes a whole list inside one transaction,
 * running one INSERT OR REPLACE per SurfaceInfo and binding sixteen columns in the order the
 * INSERT names them. loadAll selects every row for an app key and rebuilds each SurfaceInfo from
 * its columns by name. Most columns are nullable wrappers that round-trip SQL NULL, while bearing,
 * cornerOffset and calibration are primitives, bound and read with no null check. Each read closes
 * its cursor and releases its pooled query in a finally block.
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

import vj.SurfaceInfo;

/**
 * Room implementation of LocationDao: the `surfaces` table, one row per surfaceinfo keyed by its first
 * column, replaced on conflict.
 */
public final class LocationDao_Impl implements LocationDao {
    /**
     * The database that loadAll and add run against; the insertion adapter is built on it too.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused by every add call.
     */
    private final EntityInsertionAdapter<SurfaceInfo> insertAdapter;

    public LocationDao_Impl(RoomDatabase db) {
        database = db;
        insertAdapter = new EntityInsertionAdapter<SurfaceInfo>(db) {
            @Override
            protected String createQuery() {
                // The order of this column list sets the bind indexes below, from id at 1 to
                // lonBottomRight at 16. Changing a column means renumbering the bind calls that
                // follow it.
                return "INSERT OR REPLACE INTO `surfaces` (`id`,`planId`,`bearing`,`cornerOffset`,`appKey`,`topConnection`,`calibration`,`scaleX`,`scaleY`,`floor`,`originX`,`originY`,`latTopLeft`,`lonTopLeft`,`latBottomRight`,`lonBottomRight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SurfaceInfo value) {
                // Each nullable field becomes SQL NULL when absent and its value otherwise, so a
                // missing value is never stored as zero or an empty string.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getPlanId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPlanId());
                }
                // bearing and cornerOffset are primitive doubles, so they are always bound as
                // values and never as NULL.
                statement.bindDouble(3, value.getBearing());
                statement.bindDouble(4, value.getCornerOffset());
                if (value.getAppKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAppKey());
                }
                if (value.getTopConnection() == null) {
                    statement.bindNull(6);
                } else {
                    // The Integer is widened to long for binding and read back with getInt in
                    // loadAll.
                    statement.bindLong(6, value.getTopConnection());
                }
                // calibration is a primitive boolean, stored as 1 or 0.
                statement.bindLong(7, value.isCalibration() ? 1 : 0);
                if (value.getScaleX() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, value.getScaleX());
                }
                if (value.getScaleY() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, value.getScaleY());
                }
                if (value.getFloor() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getFloor());
                }
                if (value.getOriginX() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getOriginX());
                }
                if (value.getOriginY() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getOriginY());
                }
                // Each corner coordinate is bound on its own, so a row can hold some corners and
                // NULL for others.
                if (value.getLatTopLeft() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindDouble(13, value.getLatTopLeft());
                }
                if (value.getLonTopLeft() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, value.getLonTopLeft());
                }
                if (value.getLatBottomRight() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, value.getLatBottomRight());
                }
                if (value.getLonBottomRight() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, value.getLonBottomRight());
                }
            }
        };
    }

    @Override
    public List<SurfaceInfo> loadAll(String appKey) {
        // acquire takes a query object from Room's pool; the finally block releases it back to the
        // pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `surfaces` WHERE `appKey` = ?", 1);
        // A null key is bound as SQL NULL, which matches no row in SQL, so loadAll returns an
        // empty list for it.
        if (appKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, appKey);
        }
        // Room's check that this blocking query is not run inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name, so the mapping does not depend on the column
            // order of SELECT *. A missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
            final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
            final int _cursorIndexOfCornerOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerOffset");
            final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
            final int _cursorIndexOfTopConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "topConnection");
            final int _cursorIndexOfCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration");
            final int _cursorIndexOfScaleX = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleX");
            final int _cursorIndexOfScaleY = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleY");
            final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
            final int _cursorIndexOfOriginX = CursorUtil.getColumnIndexOrThrow(_cursor, "originX");
            final int _cursorIndexOfOriginY = CursorUtil.getColumnIndexOrThrow(_cursor, "originY");
            final int _cursorIndexOfLatTopLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "latTopLeft");
            final int _cursorIndexOfLonTopLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "lonTopLeft");
            final int _cursorIndexOfLatBottomRight = CursorUtil.getColumnIndexOrThrow(_cursor, "latBottomRight");
            final int _cursorIndexOfLonBottomRight = CursorUtil.getColumnIndexOrThrow(_cursor, "lonBottomRight");
            // Sized to the row count. An app key with no surfaces yields an empty list, never
            // null.
            final List<SurfaceInfo> _result = new ArrayList<>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each matching row once.
            while (_cursor.moveToNext()) {
                final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                final String _tmpPlanId = _cursor.isNull(_cursorIndexOfPlanId) ? null : _cursor.getString(_cursorIndexOfPlanId);
                // Read with no isNull check because the entity holds bearing and cornerOffset as
                // primitives.
                final double _tmpBearing = _cursor.getDouble(_cursorIndexOfBearing);
                final double _tmpCornerOffset = _cursor.getDouble(_cursorIndexOfCornerOffset);
                final String _tmpAppKey = _cursor.isNull(_cursorIndexOfAppKey) ? null : _cursor.getString(_cursorIndexOfAppKey);
                final Integer _tmpTopConnection = _cursor.isNull(_cursorIndexOfTopConnection) ? null : _cursor.getInt(_cursorIndexOfTopConnection);
                // Any non-zero stored integer reads as true.
                final boolean _tmpCalibration = _cursor.getInt(_cursorIndexOfCalibration) != 0;
                final Double _tmpScaleX = _cursor.isNull(_cursorIndexOfScaleX) ? null : _cursor.getDouble(_cursorIndexOfScaleX);
                final Double _tmpScaleY = _cursor.isNull(_cursorIndexOfScaleY) ? null : _cursor.getDouble(_cursorIndexOfScaleY);
                final String _tmpFloor = _cursor.isNull(_cursorIndexOfFloor) ? null : _cursor.getString(_cursorIndexOfFloor);
                final Integer _tmpOriginX = _cursor.isNull(_cursorIndexOfOriginX) ? null : _cursor.getInt(_cursorIndexOfOriginX);
                final Integer _tmpOriginY = _cursor.isNull(_cursorIndexOfOriginY) ? null : _cursor.getInt(_cursorIndexOfOriginY);
                final Double _tmpLatTopLeft = _cursor.isNull(_cursorIndexOfLatTopLeft) ? null : _cursor.getDouble(_cursorIndexOfLatTopLeft);
                final Double _tmpLonTopLeft = _cursor.isNull(_cursorIndexOfLonTopLeft) ? null : _cursor.getDouble(_cursorIndexOfLonTopLeft);
                final Double _tmpLatBottomRight = _cursor.isNull(_cursorIndexOfLatBottomRight) ? null : _cursor.getDouble(_cursorIndexOfLatBottomRight);
                final Double _tmpLonBottomRight = _cursor.isNull(_cursorIndexOfLonBottomRight) ? null : _cursor.getDouble(_cursorIndexOfLonBottomRight);
                // Arguments are passed by position in SurfaceInfo's constructor order, which here
                // matches the column list. Reordering the constructor's parameters means
                // reordering this call.
                _result.add(new SurfaceInfo(_tmpId, _tmpPlanId, _tmpBearing, _tmpCornerOffset, _tmpAppKey, _tmpTopConnection, _tmpCalibration, _tmpScaleX, _tmpScaleY, _tmpFloor, _tmpOriginX, _tmpOriginY, _tmpLatTopLeft, _tmpLonTopLeft, _tmpLatBottomRight, _tmpLonBottomRight));
            }
            return _result;
        } finally {
            // Runs whether mapping finishes or throws, so the cursor is closed and the pooled
            // query returned either way.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void add(List<SurfaceInfo> items) {
        database.assertNotSuspendingTransaction();
        // One transaction covers the whole list. If any row fails, endTransaction runs without
        // success and none of the rows are committed. An empty list commits nothing.
        database.beginTransaction();
        try {
            // Each row replaces any stored row it conflicts with, so adding a surface again
            // overwrites it instead of adding a duplicate.
            insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Type converters this DAO needs from the database
    public static List<Class<?>> getRequiredConverters() {
        // Empty because every column maps to a plain SQL type, so this DAO needs no Room type
        // converters.
        return Collections.emptyList();
    }
}
