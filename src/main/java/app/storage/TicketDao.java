/*
 * Keeps ticket rows in a Room table named Tickets, scoped by a fair value and a username, and
 * implements the ProgramSyncSource operations over them. saveProgram upserts a list through
 * insertAdapter, fetchProgram deletes the rows matching one fair and username pair, and
 * observeProgram returns LiveData that re-reads matching tickets joined to the Thing table
 * whenever either table changes. syncProgram runs the inherited logic inside one transaction. In
 * every method the key argument binds to fair and group binds to username.
 */
package app.storage;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import com.zenredor.database.entity.ticketwall.TicketModel;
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

public final class TicketDao extends ProgramSyncSource {

    private final RoomDatabase database;
    /**
     * Reused for every save; binds the eleven ticket columns in the order of its query.
     */
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Compiled once and shared; fetchProgram binds both arguments after each acquire and releases
     * it when done.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * No type converter is needed because every ticket column here is a string or the long id.
     */
    public TicketDao( RoomDatabase db) {
        database = db;



        insertAdapter = new EntityInsertionAdapter(db) {

            @Override
            protected String createQuery() {
                // Eleven placeholders, bound as indices 1 to 11 below; an id of 0 is stored as
                // NULL through nullif, and a row clashing on a unique key is replaced.
                return "INSERT OR REPLACE INTO `Tickets` (`id`,`fair`,`username`,`name`,`first_name`,`last_name`,`company`,`status`,`barcode`,`transport_pdf_url`,`order_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind( SupportSQLiteStatement statement,  Object ticketModel) {
                // Forwards Room's untyped call to the typed overload; an element of another type
                // fails the cast with ClassCastException.
                bind(statement, (TicketModel) ticketModel);
            }

            protected void bind( SupportSQLiteStatement statement,  TicketModel ticketModel) {
                // The id is bound directly as a long; every other column is a nullable string that
                // binds NULL when absent.
                statement.bindLong(1, ticketModel.getId());

                if (ticketModel.getFair() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, ticketModel.getFair());
                }


                if (ticketModel.getUsername() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, ticketModel.getUsername());
                }


                if (ticketModel.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, ticketModel.getName());
                }


                if (ticketModel.getFirstName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, ticketModel.getFirstName());
                }


                if (ticketModel.getLastName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, ticketModel.getLastName());
                }


                if (ticketModel.getCompany() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, ticketModel.getCompany());
                }


                if (ticketModel.getStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, ticketModel.getStatus());
                }


                if (ticketModel.getBarcode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, ticketModel.getBarcode());
                }


                if (ticketModel.getTransportPdfUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, ticketModel.getTransportPdfUrl());
                }


                if (ticketModel.getOrderDate() == null) {
                    statement.bindNull(11);
                } else {
                    // order_date is kept as text rather than a numeric timestamp, so it is stored
                    // exactly as given.
                    statement.bindString(11, ticketModel.getOrderDate());
                }



            }




        };

        deleteStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // With a NULL argument the equality is never true in SQL, so a null key or group
                // deletes nothing.
                return "DELETE FROM Tickets WHERE fair = ? AND username = ?";
            }
        };
    }


    @Override
    public Object fetchProgram(final String key, final String group,  final Continuation $completion) {
        // Deletes the tickets for one fair and username; with key "A" and group "u1" only rows
        // having fair A and username u1 go, and other users' tickets for fair A stay.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                final SupportSQLiteStatement acquire = deleteStatement.acquire();
                // Position 1 is fair and position 2 is username, matching the placeholders in the
                // delete query.
                int bindPosition = 1;
                if (key == null) {
                    acquire.bindNull(bindPosition);
                } else {
                    acquire.bindString(bindPosition, key);
                }
                bindPosition = 2;
                if (group == null) {
                    acquire.bindNull(bindPosition);
                } else {
                    acquire.bindString(bindPosition, group);
                }
                Unit unit;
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
                    // Returns the statement to the shared pool whether or not the delete
                    // succeeded.
                    deleteStatement.release(acquire);
                }
                return unit;

            }
        }, $completion);
    }

    @Override
    public Object saveProgram(final List items, final Continuation $completion) {
        // Inserts or replaces the whole list in one transaction; an empty list commits with no
        // rows written, and a failure midway rolls back every row of the call.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData observeProgram(final String key, final String group) {
        // Only tickets whose username equals the email of some Thing row are returned, so a ticket
        // for a user with no Thing row is left out even when fair and username match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT T.* FROM Tickets T JOIN Thing U ON (T.username == U.email) WHERE fair = ? AND T.username = ?", 2);
        int _argIndex = 1;
        // Arguments are bound once here and the same query serves every refresh, so a different
        // fair or user needs a new observeProgram call.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex = 2;
        if (group == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, group);
        }
        // Listing both tables means a change in either Tickets or Thing re-runs the query.
        return database.getInvalidationTracker().createLiveData(new String[]{"Tickets", "Thing"}, false, new Callable<List<TicketModel>>() {

            @Override
            public List<TicketModel> call() {
                // A fresh cursor per refresh, closed in the finally block even if a column lookup
                // throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFair = CursorUtil.getColumnIndexOrThrow(_cursor, "fair");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    final int _cursorIndexOfTransportPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "transport_pdf_url");
                    final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "order_date");
                    // A query with no matches, such as one with a null key, produces an empty list
                    // rather than null.
                    final List<TicketModel> _result = new ArrayList<TicketModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpFair;
                        if (_cursor.isNull(_cursorIndexOfFair)) {
                            _tmpFair = null;
                        } else {
                            _tmpFair = _cursor.getString(_cursorIndexOfFair);
                        }
                        final String _tmpUsername;
                        if (_cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpFirstName;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final String _tmpLastName;
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _tmpLastName = null;
                        } else {
                            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        }
                        final String _tmpCompany;
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmpCompany = null;
                        } else {
                            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final String _tmpBarcode;
                        if (_cursor.isNull(_cursorIndexOfBarcode)) {
                            _tmpBarcode = null;
                        } else {
                            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                        }
                        final String _tmpTransportPdfUrl;
                        if (_cursor.isNull(_cursorIndexOfTransportPdfUrl)) {
                            _tmpTransportPdfUrl = null;
                        } else {
                            _tmpTransportPdfUrl = _cursor.getString(_cursorIndexOfTransportPdfUrl);
                        }
                        final String _tmpOrderDate;
                        if (_cursor.isNull(_cursorIndexOfOrderDate)) {
                            _tmpOrderDate = null;
                        } else {
                            _tmpOrderDate = _cursor.getString(_cursorIndexOfOrderDate);
                        }
                        // Argument order matches the TicketModel constructor and the column order
                        // used in the insert query.
                        final TicketModel _item = new TicketModel(_tmpId, _tmpFair, _tmpUsername, _tmpName, _tmpFirstName, _tmpLastName, _tmpCompany, _tmpStatus, _tmpBarcode, _tmpTransportPdfUrl, _tmpOrderDate);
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

    // Runs the inherited implementation inside a database transaction
    @Override
    public Object syncProgram(final String key, final String group, final List list, final Continuation $completion) {
        // The inherited method gets the transaction's continuation, so its work with key, group
        // and list commits or rolls back as a unit.
        return RoomDatabaseKt.withTransaction(database, continuation -> TicketDao.super.syncProgram(key, group, list, (Continuation) continuation), $completion);
    }


    // Type converters this DAO needs from the database
    public static
     List<Class<?>> getRequiredConverters() {
        // Empty because no ticket column needs a converter, unlike NotificationDao, which needs
        // DatabaseCallback.
        return Collections.emptyList();
    }
}
