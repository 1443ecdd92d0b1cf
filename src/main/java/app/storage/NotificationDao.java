/*
 * Stores notification rows in a Room table named Notifications and implements the ItemSyncSource
 * operations over it. saveItems upserts a list through insertAdapter, fetchItems empties the table
 * through the shared delete statement, and observeItems returns LiveData that re-reads the whole
 * table each time Room reports a change to it. syncItems runs the inherited logic inside one Room
 * transaction, so its steps commit or roll back together. The action_parameters map is turned into
 * a string and back by a DatabaseCallback converter fetched lazily from the database.
 */
package app.storage;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.database.DatabaseCallback;
import com.zenredor.database.entity.notification.NotificationEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationDao extends ItemSyncSource {

    /**
     * Owning database; every statement, transaction and invalidation tracker call in this class
     * goes through it.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused for every save; it holds the INSERT OR REPLACE
     * query and binds each entity's sixteen columns.
     */
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Compiled DELETE shared across fetchItems calls; each use must acquire it and release it in a
     * finally block so it can be handed out again.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    // The type converter is looked up from the database on first use
    private synchronized DatabaseCallback loadUserDao() {
        // Cached after the first lookup, so bind and the read loop, which call this once per row,
        // query the converter registry only once.
        if (userDao == null) {
            userDao = (DatabaseCallback) database.getTypeConverter(DatabaseCallback.class);
        }
        return userDao;
    }
    /**
     * Null until loadUserDao first runs; it is read and written only inside that synchronized
     * method.
     */
    private DatabaseCallback userDao;

    public NotificationDao( RoomDatabase db) {
        database = db;

        this.insertAdapter = new EntityInsertionAdapter(db) {

            @Override
            protected String createQuery() {
                // Sixteen placeholders map in order to bind indices 1 to 16 below; nullif(?, 0)
                // stores NULL when the bound id is 0, and OR REPLACE overwrites an existing row
                // that clashes on a unique key.
                return "INSERT OR REPLACE INTO `Notifications` (`id`,`action`,`action_parameters`,`action_flag`,`application_id`,`message`,`broadcast_id`,`url`,`date_created`,`thing_id`,`reason`,`container_id`,`read_flag`,`pushed`,`uuid`,`picture_url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind( SupportSQLiteStatement statement, Object notification2) {
                // Entry point Room uses for each element; it only forwards to the typed overload
                // below.
                bind(statement, (NotificationEntity) notification2);
            }

            protected void bind( SupportSQLiteStatement statement,  NotificationEntity notification2) {
                // The id is always bound; a value of 0 becomes NULL through the nullif in the
                // query.
                statement.bindLong(1, (long) notification2.getId());

                if (notification2.getAction() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, notification2.getAction());
                }


                // The converter turns the parameter map into one string; a null result stores
                // NULL, and toMap in observeItems reverses the conversion on read.
                String json = loadUserDao().fromMap(notification2.getActionParameters());
                if (json == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, json);
                }

                // Booleans are stored as integers, true as 1 and false as 0; the read path treats
                // any nonzero value as true.
                statement.bindLong(4, (long) (notification2.getActionFlag() ? 1 : 0));

                if (notification2.getApplicationId() == null) {
                    statement.bindNull(5);
                } else {
                    // Only the int value is stored, so an application id of 42 binds as 42L; a
                    // null id binds NULL rather than 0.
                    statement.bindLong(5, (long) notification2.getApplicationId().intValue());
                }

                if (notification2.getMessage() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, notification2.getMessage());
                }

                if (notification2.getBroadcastId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, notification2.getBroadcastId());
                }

                if (notification2.getUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, notification2.getUrl());
                }
                // The creation date is a primitive long and is bound unchanged, so this column
                // never receives NULL from here.
                statement.bindLong(9, (long) notification2.getDateCreated());

                if (notification2.getThingId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, notification2.getThingId());
                }

                if (notification2.getReason() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, notification2.getReason());
                }

                if (notification2.getContainerId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, notification2.getContainerId());
                }

                statement.bindLong(13, (long) (notification2.getReadFlag() ? 1 : 0));

                // pushed has three states: null stays NULL, true becomes 1 and false becomes 0, so
                // a missing value is not read back as false.
                final Integer pushed = notification2.getPushed() == null ? null : (notification2.getPushed().booleanValue() ? 1 : 0);
                if (pushed == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, (long) pushed.intValue());
                }

                if (notification2.getUuid() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, notification2.getUuid());
                }

                if (notification2.getPictureUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, notification2.getPictureUrl());
                }
            }
        };

        // Removes every row and has no placeholders, so the acquired statement needs no binding
        // before it runs.
        deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Notifications";
            }
        };

    }

    // Type converters this DAO needs from the database
    public static
    List<Class<?>> getRequiredConverters() {
        // Lists the single converter class that loadUserDao fetches from the database.
        return Arrays.asList(new Class<?>[]{DatabaseCallback.class});
    }


    @Override
    public Object fetchItems(final Continuation $completion) {
        // Deletes every notification row; the true argument makes Room run the callable in its
        // transaction context, and the coroutine resumes with Unit once the delete commits.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement acquire = deleteAllStatement.acquire();
                Unit unit;
                // The statement is released in the outer finally, so it returns to the shared pool
                // even when beginTransaction or the delete throws.
                try {
                    database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        // Without this mark endTransaction would roll the delete back.
                        database.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(acquire);
                }
                return unit;
            }
        }, $completion);
    }

    @Override
    public LiveData observeItems() {
        // The query has no arguments and is held for the life of the returned LiveData, which
        // re-runs the callable whenever Notifications is invalidated; false means the read is not
        // wrapped in a transaction.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Notifications", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"Notifications"}, false, new Callable<List<NotificationEntity>>() {
            @Override
            public List<NotificationEntity> call() {
                // Each run opens a fresh cursor over the whole table and closes it in the finally
                // block, even when a column lookup throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, so a missing column throws instead of reading a
                    // wrong index.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfActionParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "action_parameters");
                    final int _cursorIndexOfActionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "action_flag");
                    final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "application_id");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfBroadcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast_id");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
                    final int _cursorIndexOfThingId = CursorUtil.getColumnIndexOrThrow(_cursor, "thing_id");
                    final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
                    final int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "container_id");
                    final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
                    final int _cursorIndexOfPushed = CursorUtil.getColumnIndexOrThrow(_cursor, "pushed");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_url");
                    // Sized to the row count; an empty table yields an empty list, not null.
                    final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        final String _tmpActionParameters;
                        if (_cursor.isNull(_cursorIndexOfActionParameters)) {
                            _tmpActionParameters = null;
                        } else {
                            _tmpActionParameters = _cursor.getString(_cursorIndexOfActionParameters);
                        }
                        // toMap receives null when the column is NULL; what it returns then is up
                        // to the converter.
                        final Map _tmpParameters = loadUserDao().toMap(_tmpActionParameters);
                        final boolean _tmpFlag;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfActionFlag);
                        // Any nonzero integer reads as true, matching the 1 and 0 written in bind.
                        _tmpFlag = _tmp != 0;
                        final Integer _tmpApplicationId;
                        if (_cursor.isNull(_cursorIndexOfApplicationId)) {
                            _tmpApplicationId = null;
                        } else {
                            _tmpApplicationId = _cursor.getInt(_cursorIndexOfApplicationId);
                        }
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        final String _tmpBroadcastId;
                        if (_cursor.isNull(_cursorIndexOfBroadcastId)) {
                            _tmpBroadcastId = null;
                        } else {
                            _tmpBroadcastId = _cursor.getString(_cursorIndexOfBroadcastId);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final long _tmpDateCreated;
                        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        final String _tmpThingId;
                        if (_cursor.isNull(_cursorIndexOfThingId)) {
                            _tmpThingId = null;
                        } else {
                            _tmpThingId = _cursor.getString(_cursorIndexOfThingId);
                        }
                        final String _tmpReason;
                        if (_cursor.isNull(_cursorIndexOfReason)) {
                            _tmpReason = null;
                        } else {
                            _tmpReason = _cursor.getString(_cursorIndexOfReason);
                        }
                        final String _tmpContainerId;
                        if (_cursor.isNull(_cursorIndexOfContainerId)) {
                            _tmpContainerId = null;
                        } else {
                            _tmpContainerId = _cursor.getString(_cursorIndexOfContainerId);
                        }
                        final boolean _tmpReadFlag;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfReadFlag);
                        _tmpReadFlag = _tmp_1 != 0;
                        final Boolean _tmpPushed;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfPushed)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfPushed);
                        }
                        final Integer _tmp_3 = _tmp_2;
                        // A NULL column gives a null Boolean; otherwise 0 reads as false and any
                        // other value, such as 1, as true.
                        _tmpPushed = _tmp_3 == null ? null : _tmp_3 != 0;
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final String _tmpPictureUrl;
                        if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
                            _tmpPictureUrl = null;
                        } else {
                            _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                        }
                        // Arguments follow the constructor's order, which matches the column order
                        // of the insert query.
                        final NotificationEntity _item = new NotificationEntity(_tmpId, _tmpAction, _tmpParameters, _tmpFlag, _tmpApplicationId, _tmpMessage, _tmpBroadcastId, _tmpUrl, _tmpDateCreated, _tmpThingId, _tmpReason, _tmpContainerId, _tmpReadFlag, _tmpPushed, _tmpUuid, _tmpPictureUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is reused on every refresh, so it is only released with the callable
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }


    @Override
    public Object saveItems(final List items, final Continuation $completion) {
        // Writes all given entities in one transaction, so a failure partway through rolls back
        // the rows already inserted.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The adapter casts each element to NotificationEntity, so any other element type
                    // throws ClassCastException before the call after it runs. An empty list
                    // writes nothing.
                    insertAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Runs the inherited implementation inside a database transaction
    @Override
    public Object syncItems(final List list, final Continuation $completion) {
        // The lambda receives the transaction's continuation and hands it to the inherited method,
        // so the inherited work runs inside the transaction opened here.
        return RoomDatabaseKt.withTransaction(database, continuation -> NotificationDao.super.syncItems(list, (Continuation) continuation), $completion);
    }


}
