/*
 * Implements the lead-notes DAO over Room for the Leads table: it inserts or replaces notes,
 * deletes them by note id or by connection_id, lists a thread's notes by sync state, and pages a
 * thread's notes newest first. Every write runs through CoroutinesRoom.execute inside an explicit
 * transaction. Each read binds a RoomSQLiteQuery before its callable and releases it in the
 * callable's finally block. Rows become Lead objects through readLead. Conversions between
 * Spannable and String and between NoteSource and int go through one lazily fetched
 * DatabaseCallback converter, which the insert adapter, the state queries and readLead all share.
 */
package app.storage;

import android.database.Cursor;
import android.text.Spannable;

import java.util.ArrayList;
import java.util.Arrays;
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

import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.room.InvalidationTracker;

import java.util.Set;

import app.database.DatabaseCallback;
import com.zenredor.database.entity.lead.Lead;
import com.zenredor.database.entity.lead.NoteSource;

/**
 * Storage for the Leads table: the notes of each lead thread (connection_id).
 */
public final class LeadDaoImpl implements LeadDao {

    /**
     * The Room database that every statement, query and transaction here runs against; it also
     * supplies the type converter and the invalidation tracker used by the paging source.
     */
    private final RoomDatabase database;
    /**
     * Binds a Lead's fields into the INSERT OR REPLACE statement, so a row that clashes on a
     * unique or primary key is replaced rather than raising an error.
     */
    private final EntityInsertionAdapter<Lead> insertAdapter;
    /**
     * A reusable statement that deletes one row by id; each use acquires it and releases it in a
     * finally block.
     */
    private final SharedSQLiteStatement deleteNoteStatement;
    /**
     * Shared by deleteContactById and deleteAllNotes, since both delete every row with a given
     * connection_id.
     */
    private final SharedSQLiteStatement deleteThreadStatement;

    // The type converter is looked up from the database on first use
    private synchronized DatabaseCallback loadConverter() {
        // The method is synchronized, so callers that first need the converter at the same moment
        // (the insert adapter, the query binders and readLead) fetch it only once; later calls
        // return the cached instance.
        if (converter == null) {
            converter = database.getTypeConverter(DatabaseCallback.class);
        }
        return converter;
    }
    /**
     * Stays null until loadConverter first runs; read it only through loadConverter, never
     * directly.
     */
    private DatabaseCallback converter;

    /**
     * Only the query text and binding code are supplied here; the statements themselves are
     * prepared later through the adapter and acquire calls.
     */
    public LeadDaoImpl(RoomDatabase db) {
        database = db;
        insertAdapter = new EntityInsertionAdapter<Lead>(db) {

            @Override
            protected String createQuery() {
                // The eleven columns are listed in the same order as bind indices 1 to 11 below,
                // so adding or moving a column means changing both this list and bind.
                return "INSERT OR REPLACE INTO `Leads` (`id`,`connection_id`,`user_id`,`user`,`user_image`,`date_timestamp`,`date`,`message_raw`,`message`,`is_me`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Lead value) {
                // Primitive fields bind directly, while each nullable String binds SQL NULL when
                // it is null.
                statement.bindLong(1, value.getId());
                if (value.getConnectionId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getConnectionId());
                }
                statement.bindLong(3, value.getUserId());
                if (value.getUserName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUserName());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getImageUrl());
                }
                statement.bindLong(6, value.getDateTimestamp());
                if (value.getDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDate());
                }
                if (value.getContent() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getContent());
                }
                // The Spannable message is stored as the converter's String form, and a null
                // result becomes NULL; readLead reverses this with toSpannable.
                final String _tmp9 = loadConverter().fromSpannable(value.getMessage());
                if (_tmp9 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp9);
                }
                // is_me is stored as 1 or 0, and readLead treats any nonzero value as true.
                statement.bindLong(10, value.isMe() ? 1 : 0);
                // state is stored as the converter's int for the NoteSource, and getUnsyncedNotes
                // and getDeletedNotes bind their filter through the same converter, so the stored
                // value and the filter agree.
                statement.bindLong(11, (long) loadConverter().fromNoteSource(value.getState()));
            }
        };

        deleteNoteStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Leads WHERE id = ?";
            }
        };

        deleteThreadStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Leads WHERE connection_id = ?";
            }
        };
    }

    @Override
    public Object insertLead(final Lead lead, final Continuation<? super Unit> $completion) {
        // The callable runs off the caller's thread. setTransactionSuccessful comes before
        // endTransaction, so the insert commits; if insert throws, the finally block ends the
        // transaction without success and the row is rolled back.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(lead);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertNotes(final List<Lead> notes, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The whole list goes in within one transaction, so either every row is
                    // written or, if one fails, none is; an empty list commits nothing.
                    insertAdapter.insert(notes);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteNoteById(final long noteId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is bound before the transaction starts and released in the
                // outer finally, so it returns to the pool even if the delete throws.
                final SupportSQLiteStatement acquire = deleteNoteStatement.acquire();
                acquire.bindLong(1, noteId);
                try {
                    database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteNoteStatement.release(acquire);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object deleteContactById(final long contactId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement acquire = deleteThreadStatement.acquire();
                if (String.valueOf(contactId) == null) {
                    acquire.bindNull(1);
                } else {
                    // The numeric id is matched as its decimal text against connection_id, so
                    // contactId 42 deletes only the rows whose connection_id is "42".
                    acquire.bindString(1, String.valueOf(contactId));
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
                    deleteThreadStatement.release(acquire);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object deleteAllNotes(final String connectionId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Uses the same statement as deleteContactById, but binds the connection id string
                // directly.
                final SupportSQLiteStatement acquire = deleteThreadStatement.acquire();
                // A null id binds NULL, and because "connection_id = NULL" is never true in SQL,
                // no rows are deleted.
                if (connectionId == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, connectionId);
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
                    deleteThreadStatement.release(acquire);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object getUnsyncedNotes(final String connectionId, final Continuation<? super List<Lead>> $completion) {
        // The query is acquired and bound on the calling thread, then released in the callable's
        // finally block after its cursor closes. A null connectionId matches no rows and yields an
        // empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Leads WHERE connection_id = ? AND state = ?", 2);
        if (connectionId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, connectionId);
        }
        // LOCAL goes through the same converter used when notes are inserted, so the filter
        // matches the stored int.
        _statement.bindLong(2, loadConverter().fromNoteSource(NoteSource.LOCAL));
        // The false argument runs the read without wrapping it in a transaction.
        return CoroutinesRoom.execute(database, false, new Callable<List<Lead>>() {
            @Override
            public List<Lead> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // When no rows match, this returns an empty list, never null.
                    final List<Lead> _result = new ArrayList<Lead>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readLead(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getDeletedNotes(final String connectionId, final Continuation<? super List<Lead>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Leads WHERE connection_id = ? AND state = ?", 2);
        if (connectionId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, connectionId);
        }
        // This method differs from getUnsyncedNotes only in the state it binds.
        _statement.bindLong(2, loadConverter().fromNoteSource(NoteSource.DELETED));
        return CoroutinesRoom.execute(database, false, new Callable<List<Lead>>() {
            @Override
            public List<Lead> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<Lead> _result = new ArrayList<Lead>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readLead(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public PagingSource<Integer, Lead> getNotes(final String connectionId) {
        // Each call returns a fresh source, because an invalidated source cannot load again and
        // the pager asks for a new one.
        return new NotesPagingSource(connectionId);
    }

    /**
     * Pages through one thread's notes by offset. The key of a page is the offset of its first
     * row, except a prepend key, which is the offset just past the page's last row. A change to
     * the Leads table invalidates the source, and the pager then makes a new one.
     */
    private final class NotesPagingSource extends PagingSource<Integer, Lead> {
        private final String connectionId;
        /**
         * The observer is kept in a field so that the same instance can later be removed from the
         * tracker.
         */
        private final InvalidationTracker.Observer observer;

        NotesPagingSource(final String connectionId) {
            this.connectionId = connectionId;
            // Any write to Leads that the tracker reports, from any thread, invalidates this
            // source, including writes to other threads' notes.
            this.observer = new InvalidationTracker.Observer(new String[]{"Leads"}) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    invalidate();
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            // Once the source is invalidated, whether by the observer or by the pager, the
            // observer is unregistered so that dead sources stop receiving table notifications.
            registerInvalidatedCallback(() -> {
                database.getInvalidationTracker().removeObserver(observer);
                return Unit.INSTANCE;
            });
        }

        @Override
        public Object load(final LoadParams<Integer> params, final Continuation<? super LoadResult<Integer, Lead>> $completion) {
            // On the initial load the key is null, so paging starts at offset 0.
            final int key = params.getKey() == null ? 0 : params.getKey();
            final boolean prepend = params instanceof LoadParams.Prepend;
            // A prepend reads the rows just before the key. For example, key 50 with load size 20
            // gives offset 30 and limit 20, while key 10 gives offset 0 and limit 10, so the read
            // never goes below row 0 or overlaps the rows already loaded.
            final int offset = prepend ? Math.max(0, key - params.getLoadSize()) : key;
            final int limit = prepend ? Math.min(key, params.getLoadSize()) : params.getLoadSize();
            // id DESC breaks ties between equal timestamps, which keeps the row order stable
            // across queries so that offsets neither skip nor repeat rows.
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Leads WHERE connection_id = ? ORDER BY date_timestamp DESC, id DESC LIMIT ? OFFSET ?", 3);
            if (connectionId == null) {
                _statement.bindNull(1);
            } else {
                _statement.bindString(1, connectionId);
            }
            _statement.bindLong(2, limit);
            _statement.bindLong(3, offset);
            return CoroutinesRoom.execute(database, false, new Callable<LoadResult<Integer, Lead>>() {
                @Override
                public LoadResult<Integer, Lead> call() {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final List<Lead> _result = new ArrayList<Lead>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            _result.add(readLead(_cursor));
                        }
                        // A short page is the last one; the first page has nothing before it.
                        final Integer prevKey = offset == 0 ? null : offset;
                        // For example, offset 30 and limit 20 give nextKey 50 when 20 rows come
                        // back, and null when only 12 come back.
                        final Integer nextKey = _result.size() < limit ? null : offset + _result.size();
                        return new LoadResult.Page<Integer, Lead>(_result, prevKey, nextKey);
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                }
            }, $completion);
        }

        // Starts a refresh half a page before the position the user was looking at.
        @Override
        public Integer getRefreshKey(PagingState<Integer, Lead> state) {
            // A null anchor returns null, which makes the refresh start from key null and
            // therefore from offset 0.
            final Integer anchor = state.getAnchorPosition();
            if (anchor == null) {
                return null;
            }
            // For example, anchor 45 with initialLoadSize 30 refreshes from offset 30, while
            // anchor 10 is clamped to 0.
            return Math.max(0, anchor - state.getConfig().initialLoadSize / 2);
        }
    }

    // Builds one Lead from the cursor's current row, looking its columns up by name
    private Lead readLead(Cursor _cursor) {
        // Column indexes are looked up by name, so the column order of SELECT * does not matter; a
        // missing column throws instead of misreading data.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfConnectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
        final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image");
        final int _cursorIndexOfDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_timestamp");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfMessageRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "message_raw");
        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
        final int _cursorIndexOfIsMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_me");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpConnectionId;
        if (_cursor.isNull(_cursorIndexOfConnectionId)) {
            _tmpConnectionId = null;
        } else {
            _tmpConnectionId = _cursor.getString(_cursorIndexOfConnectionId);
        }
        final long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUser)) {
            _tmpUserName = null;
        } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfUser);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfUserImage)) {
            _tmpImageUrl = null;
        } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfUserImage);
        }
        final long _tmpDateTimestamp = _cursor.getLong(_cursorIndexOfDateTimestamp);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
        } else {
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfMessageRaw)) {
            _tmpContent = null;
        } else {
            // message_raw is read back as a plain String into the Lead's content, with no
            // conversion.
            _tmpContent = _cursor.getString(_cursorIndexOfMessageRaw);
        }
        final String _tmpMessageText;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessageText = null;
        } else {
            _tmpMessageText = _cursor.getString(_cursorIndexOfMessage);
        }
        // The stored message text is converted back into a Spannable by the same converter that
        // produced it on insert.
        final Spannable _tmpMessage = loadConverter().toSpannable(_tmpMessageText);
        final boolean _tmpIsMe = _cursor.getInt(_cursorIndexOfIsMe) != 0;
        // The stored int maps back to a NoteSource through the converter, the reverse of the
        // conversion in bind.
        final NoteSource _tmpState = loadConverter().toNoteSource(_cursor.getInt(_cursorIndexOfState));
        // The arguments follow the Lead constructor's order, which differs from the column names
        // where fields were renamed, such as user to userName and message_raw to content.
        return new Lead(_tmpId, _tmpConnectionId, _tmpUserId, _tmpUserName, _tmpImageUrl, _tmpDateTimestamp, _tmpDate, _tmpContent, _tmpMessage, _tmpIsMe, _tmpState);
    }

    // Type converters this DAO needs from the database
    public static List<Class<?>> getRequiredConverters() {
        // DatabaseCallback is the only converter class this DAO uses, for both the Spannable and
        // the NoteSource conversions.
        return Arrays.<Class<?>>asList(DatabaseCallback.class);
    }
}
