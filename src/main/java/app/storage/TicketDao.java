package app.storage;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ticket.TicketModel;
import ji.w_2;
import oi.d_2;

import o1.b0_2;
import o1.f_2;
import o1.s_2;

/**
 * Storage for the Tickets table. Deletes and observations are scoped to one fair and username
 * pair, and writes run inside a single block on the database.
 */
public final class TicketDao extends ProgramSyncSource {

    private final s_2 database;
    private final o1.k_2 insertAdapter;
    private final b0_2 deleteStatement;

    public TicketDao( s_2 db) {
        database = db;



        insertAdapter = new o1.k_2(db) {

            @Override
            protected String e() {
                // Eleven columns and eleven placeholders; the bind indexes below follow this
                // order. nullif sends an id of 0 as NULL, so 0 is never written as a key. OR
                // REPLACE overwrites a row that clashes with the new one.
                return "INSERT OR REPLACE INTO `Tickets` (`id`,`fair`,`username`,`name`,`first_name`,`last_name`,`company`,`status`,`barcode`,`transport_pdf_url`,`order_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void i( u1.k_2 statement,  Object ticketModel) {
                bind(statement, (TicketModel) ticketModel);
            }

            protected void bind( u1.k_2 statement,  TicketModel ticketModel) {
                // id is bound as a number and is never NULL. Every other column here is nullable
                // text.
                statement.W(1, ticketModel.getId());

                if (ticketModel.getFair() == null) {
                    statement.D0(2);
                } else {
                    statement.A(2, ticketModel.getFair());
                }


                if (ticketModel.getUsername() == null) {
                    statement.D0(3);
                } else {
                    statement.A(3, ticketModel.getUsername());
                }


                if (ticketModel.getName() == null) {
                    statement.D0(4);
                } else {
                    statement.A(4, ticketModel.getName());
                }


                if (ticketModel.getFirstName() == null) {
                    statement.D0(5);
                } else {
                    statement.A(5, ticketModel.getFirstName());
                }


                if (ticketModel.getLastName() == null) {
                    statement.D0(6);
                } else {
                    statement.A(6, ticketModel.getLastName());
                }


                if (ticketModel.getCompany() == null) {
                    statement.D0(7);
                } else {
                    statement.A(7, ticketModel.getCompany());
                }


                if (ticketModel.getStatus() == null) {
                    statement.D0(8);
                } else {
                    statement.A(8, ticketModel.getStatus());
                }


                if (ticketModel.getBarcode() == null) {
                    statement.D0(9);
                } else {
                    statement.A(9, ticketModel.getBarcode());
                }


                if (ticketModel.getTransportPdfUrl() == null) {
                    statement.D0(10);
                } else {
                    statement.A(10, ticketModel.getTransportPdfUrl());
                }


                if (ticketModel.getOrderDate() == null) {
                    statement.D0(11);
                } else {
                    statement.A(11, ticketModel.getOrderDate());
                }



            }




        };

        deleteStatement = new b0_2(db) {
            @Override
            public String e() {
                // Limited to one fair and username pair. Under SQL equality, a NULL argument
                // matches no row, so a null key or group deletes nothing.
                return "DELETE FROM Tickets WHERE fair = ? AND username = ?";
            }
        };
    }


    @Override
    public Object fetchProgram(final String key, final String group,  final d_2 $completion) {
        return f_2.b(database, true, new Callable<w_2>() {

            @Override
            public w_2 call() {
                // Both arguments are bound before the block starts. The statement is handed back
                // in the outer finally.
                final u1.k_2 acquire = deleteStatement.b();
                int bindPosition = 1;
                if (key == null) {
                    acquire.D0(bindPosition);
                } else {
                    acquire.A(bindPosition, key);
                }
                bindPosition = 2;
                if (group == null) {
                    acquire.D0(bindPosition);
                } else {
                    acquire.A(bindPosition, group);
                }
                w_2 unit;
                try {
                    database.e();
                    try {
                        // If the delete throws, the call after it is skipped and control goes
                        // straight to the closing call in the inner finally.
                        acquire.E();
                        database.F();
                        unit = w_2.a;
                    } finally {
                        database.i();
                    }
                } finally {
                    deleteStatement.h(acquire);
                }
                return unit;

            }
        }, $completion);
    }

    @Override
    public Object saveProgram(final List items, final d_2 $completion) {
        return f_2.b(database, true, new Callable<w_2>() {

            @Override
            public w_2 call() {
                database.e();
                try {
                    // The adapter casts each element to TicketModel, so any other element type
                    // throws before the call after it runs. An empty list writes nothing.
                    insertAdapter.j(items);
                    database.F();
                    return w_2.a;
                } finally {
                    database.i();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData observeProgram(final String key, final String group) {
        // The join keeps only tickets whose username equals some Thing email. A ticket with no
        // matching row is left out, and a ticket matching several Thing rows appears once per
        // match. A null key or group matches nothing and gives an empty list.
        final o1.w_2 _statement = o1.w_2.j("SELECT T.* FROM Tickets T JOIN Thing U ON (T.username == U.email) WHERE fair = ? AND T.username = ?", 2);
        // Arguments are bound once, here. Every re-run of the LiveData uses the key and group
        // given when it was created.
        int _argIndex = 1;
        if (key == null) {
            _statement.D0(_argIndex);
        } else {
            _statement.A(_argIndex, key);
        }
        _argIndex = 2;
        if (group == null) {
            _statement.D0(_argIndex);
        } else {
            _statement.A(_argIndex, group);
        }
        // Both joined tables are watched, so a change to Thing alone also re-runs the query.
        return database.m().e(new String[]{"Tickets", "Thing"}, false, new Callable<List<TicketModel>>() {

            @Override
            public List<TicketModel> call() {
                final Cursor _cursor = s1.b_2.c(database, _statement, false, null);
                try {
                    // SELECT T.* returns only Tickets columns, so these names always refer to the
                    // ticket row, never to Thing.
                    final int _cursorIndexOfId = s1.a_2.d(_cursor, "id");
                    final int _cursorIndexOfFair = s1.a_2.d(_cursor, "fair");
                    final int _cursorIndexOfUsername = s1.a_2.d(_cursor, "username");
                    final int _cursorIndexOfName = s1.a_2.d(_cursor, "name");
                    final int _cursorIndexOfFirstName = s1.a_2.d(_cursor, "first_name");
                    final int _cursorIndexOfLastName = s1.a_2.d(_cursor, "last_name");
                    final int _cursorIndexOfCompany = s1.a_2.d(_cursor, "company");
                    final int _cursorIndexOfStatus = s1.a_2.d(_cursor, "status");
                    final int _cursorIndexOfBarcode = s1.a_2.d(_cursor, "barcode");
                    final int _cursorIndexOfTransportPdfUrl = s1.a_2.d(_cursor, "transport_pdf_url");
                    final int _cursorIndexOfOrderDate = s1.a_2.d(_cursor, "order_date");
                    final List<TicketModel> _result = new ArrayList<TicketModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpId;
                        // id is read with no NULL check, so a NULL stored there would come back as
                        // 0.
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
                        final TicketModel _item = new TicketModel(_tmpId, _tmpFair, _tmpUsername, _tmpName, _tmpFirstName, _tmpLastName, _tmpCompany, _tmpStatus, _tmpBarcode, _tmpTransportPdfUrl, _tmpOrderDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so an exception while building a row does not leave the
                    // cursor open.
                    _cursor.close();
                }

            }

            // The query is reused on every refresh, so it is only released with the callable
            @Override
            protected void finalize() {
                _statement.p();
            }
        });
    }

    // Runs the inherited implementation inside a database transaction
    @Override
    public Object syncProgram(final String key, final String group, final List list, final d_2 $completion) {
        return o1.t_2.d(database, continuation -> TicketDao.super.syncProgram(key, group, list, (d_2) continuation), $completion);
    }


    // Type converters this DAO needs from the database
    public static
     List<Class<?>> getDependencies() {
        // No type converter is needed, because every column is either a long or plain text.
        return Collections.emptyList();
    }
}
