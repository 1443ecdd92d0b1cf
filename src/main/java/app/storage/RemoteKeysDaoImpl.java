/*
 * Room-backed storage of RemoteKey rows, each pairing a string id with a nullable integer
 * next-page value. Insert-or-replace and delete by id run as suspend calls on Room's transaction
 * executor, each in its own transaction. The lookup runs on the query executor and resumes with
 * the first matching row or null. The insert adapter and the shared delete statement are built
 * once per instance and reused across calls.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenredor.database.entity.RemoteKey;

/**
 * Storage for the RemoteKeys table: one next-page key per list id.
 */
public final class RemoteKeysDaoImpl implements RemoteKeysDao {

    private final RoomDatabase database;
    /**
     * Compiled lazily and reused between inserts; bind sets both positions on every call, writing
     * NULL where the getter returns null.
     */
    private final EntityInsertionAdapter<RemoteKey> insertAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public RemoteKeysDaoImpl(RoomDatabase db) {
        database = db;
        insertAdapter = new EntityInsertionAdapter<RemoteKey>(db) {

            @Override
            protected String createQuery() {
                // OR REPLACE makes an insert that conflicts on a unique column overwrite the
                // stored row instead of failing.
                return "INSERT OR REPLACE INTO `RemoteKeys` (`id`,`next_page_key`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RemoteKey value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getNextCursor() == null) {
                    statement.bindNull(2);
                } else {
                    // The nullable Integer is unboxed only after the null test above, since
                    // unboxing null would throw.
                    statement.bindLong(2, (long) value.getNextCursor());
                }
            }
        };

        deleteStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM RemoteKeys WHERE id = ?";
            }
        };
    }

    @Override
    public Object insertRemoteKey(final RemoteKey remoteKey, final Continuation<? super Unit> $completion) {
        // true selects the transaction executor; the caller resumes once the insert commits, or
        // gets its exception rethrown.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(remoteKey);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Without setTransactionSuccessful having run, this rolls the insert back.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteRemoteKey(final String id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared compiled DELETE is bound before the transaction and released in the
                // outer finally, so it is freed even if the delete throws.
                final SupportSQLiteStatement acquire = deleteStatement.acquire();
                // A null id binds NULL, and id = NULL is never true in SQL, so that call deletes
                // nothing.
                if (id == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, id);
                }
                try {
                    database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteStatement.release(acquire);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object getRemoteKey(final String id, final Continuation<? super RemoteKey> $completion) {
        // Taken from Room's query pool before the callable runs and returned to it in the
        // callable's finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RemoteKeys WHERE id = ?", 1);
        // As with delete, a null id matches no row, so the call resumes with null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // false runs the read on the query executor, outside a transaction.
        return CoroutinesRoom.execute(database, false, new Callable<RemoteKey>() {
            @Override
            public RemoteKey call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNextPageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "next_page_key");
                    final RemoteKey _result;
                    // Only the first row is mapped. Example: absent id gives null; a row with NULL
                    // next_page_key gives RemoteKey(id, null).
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final Integer _tmpNextCursor;
                        if (_cursor.isNull(_cursorIndexOfNextPageKey)) {
                            _tmpNextCursor = null;
                        } else {
                            _tmpNextCursor = _cursor.getInt(_cursorIndexOfNextPageKey);
                        }
                        final RemoteKey _item = new RemoteKey(_tmpId, _tmpNextCursor);
                        _result = _item;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Type converters this DAO needs from the database
    public static List<Class<?>> getRequiredConverters() {
        // Empty, because every column here is a String or Integer that needs no converter.
        return Collections.emptyList();
    }
}
