/*
 * Room storage for the application config: insert binds an ApplicationConfigEntity into an INSERT
 * OR REPLACE statement and runs it inside a write transaction, and getConfig selects the row with
 * the highest id and maps its five columns back into an entity. Both suspend methods hand a
 * Callable to CoroutinesRoom.execute and return what it returns, with the coroutine resumed
 * through the continuation. The insert adapter is built once and reused for every insert, while
 * the read query is acquired on each call and released once its cursor is closed.
 */
package app.storage;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenredor.database.entity.applicationConfig.ApplicationConfigEntity;

/**
 * Storage for the ApplicationConfig table. Every insert with id 0 adds a row, and getConfig reads
 * the one added last.
 */
public final class ConfigDaoImpl implements ConfigDao {

    private final RoomDatabase database;
    /**
     * Built once in the constructor; its query and bind below set the column order that getConfig
     * later reads back by name.
     */
    private final EntityInsertionAdapter<ApplicationConfigEntity> insertAdapter;

    public ConfigDaoImpl(RoomDatabase db) {
        database = db;
        insertAdapter = new EntityInsertionAdapter<ApplicationConfigEntity>(db) {

            @Override
            protected String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL so the database picks the id; any other id
                // is written as given and, through OR REPLACE, overwrites a row that conflicts
                // with it. Example: id 0 adds a row, id 5 replaces row 5.
                return "INSERT OR REPLACE INTO `ApplicationConfig` (`id`,`application_id`,`application_name`,`token`,`grip_cdp_token`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ApplicationConfigEntity value) {
                statement.bindLong(1, value.getId());
                // Each nullable text field is bound as SQL NULL when absent instead of being
                // passed to bindString, and positions 2 to 5 follow the column list of the query.
                if (value.getApplicationId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getApplicationId());
                }
                if (value.getApplicationName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getApplicationName());
                }
                if (value.getToken() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getToken());
                }
                if (value.getGripCdpToken() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getGripCdpToken());
                }
            }
        };
    }

    @Override
    public Object insert(final ApplicationConfigEntity config, final Continuation<? super Unit> $completion) {
        // The true flag tells CoroutinesRoom that the callable runs a transaction, so it is
        // dispatched on the database's transaction executor.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
                // finally block rolls the row back.
                database.beginTransaction();
                try {
                    insertAdapter.insert(config);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getConfig(final Continuation<? super ApplicationConfigEntity> $completion) {
        // The query takes no arguments and yields at most one row, the one with the highest id.
        // Example: with ids 1, 2 and 7 stored, row 7 is returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ApplicationConfig ORDER BY id DESC LIMIT 1", 0);

        // false: a single read needs no transaction.
        return CoroutinesRoom.execute(database, false, new Callable<ApplicationConfigEntity>() {
            @Override
            public ApplicationConfigEntity call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, so their order in SELECT * does not matter; a
                    // missing column throws instead of reading the wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "application_id");
                    final int _cursorIndexOfApplicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "application_name");
                    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfGripCdpToken = CursorUtil.getColumnIndexOrThrow(_cursor, "grip_cdp_token");
                    final ApplicationConfigEntity _result;
                    // An empty table leaves moveToFirst false and the result null, as ConfigDao
                    // declares.
                    if (_cursor.moveToFirst()) {
                        // The id is read as a primitive long with no null check, unlike the four
                        // text columns.
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpApplicationId;
                        if (_cursor.isNull(_cursorIndexOfApplicationId)) {
                            _tmpApplicationId = null;
                        } else {
                            _tmpApplicationId = _cursor.getString(_cursorIndexOfApplicationId);
                        }
                        final String _tmpApplicationName;
                        if (_cursor.isNull(_cursorIndexOfApplicationName)) {
                            _tmpApplicationName = null;
                        } else {
                            _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationName);
                        }
                        final String _tmpToken;
                        if (_cursor.isNull(_cursorIndexOfToken)) {
                            _tmpToken = null;
                        } else {
                            _tmpToken = _cursor.getString(_cursorIndexOfToken);
                        }
                        final String _tmpGripCdpToken;
                        if (_cursor.isNull(_cursorIndexOfGripCdpToken)) {
                            _tmpGripCdpToken = null;
                        } else {
                            _tmpGripCdpToken = _cursor.getString(_cursorIndexOfGripCdpToken);
                        }
                        final ApplicationConfigEntity _item = new ApplicationConfigEntity(_tmpId, _tmpApplicationId, _tmpApplicationName, _tmpToken, _tmpGripCdpToken);
                        _result = _item;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs even when mapping throws; the statement goes back to Room's pool and
                    // must not be used after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Type converters this DAO needs from the database
    public static List<Class<?>> getRequiredConverters() {
        // Empty because no field here passes through a type converter.
        return Collections.emptyList();
    }
}
