/*
 * Implements UserDao over a Room database for the Thing table, turning CurrentUser objects into
 * 40-column rows and back. Writes go through one insert adapter and four reusable statements. Each
 * write runs inside a transaction, and its statement is released afterwards. The blocking methods
 * run on the caller's thread, while updateUser, deleteAll and the load methods suspend and run on
 * Room's executors. Every read builds its objects with readCurrentUser, either once per call or
 * again and again through LiveData that reruns the query whenever a finished write transaction
 * invalidates the Thing table.
 */
package app.storage;

import android.database.Cursor;

import java.util.ArrayList;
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

import androidx.lifecycle.LiveData;

import app.thing.CurrentUser;

/**
 * Storage for the Thing table, which holds the signed-in user. The current user is the active row,
 * or the first row when none is marked active.
 */
public final class UserDaoImpl implements UserDao {

    /**
     * The Room database every statement, transaction and invalidation-tracker call in this class
     * goes through; the statement wrappers below are bound to it in the constructor.
     */
    private final RoomDatabase database;
    /**
     * Writes a whole CurrentUser as one row with INSERT OR REPLACE; updateUser is its only caller.
     */
    private final EntityInsertionAdapter<CurrentUser> insertAdapter;
    /**
     * Holds the DELETE-all statement, shared by the blocking clearCache and the suspending
     * deleteAll, so both compile and reuse the same SQL.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Holds the statement that deletes by id; deleteById binds the id into its single placeholder
     * on each call.
     */
    private final SharedSQLiteStatement deleteByIdStatement;
    /**
     * Holds the statement that writes picture_url, used by setToken; the SQL has no WHERE clause,
     * so it touches every row in Thing.
     */
    private final SharedSQLiteStatement pictureStatement;
    /**
     * Holds the statement that writes unread_mesages_count, used by setStatus; like the picture
     * statement, it applies to every row.
     */
    private final SharedSQLiteStatement unreadStatement;

    /**
     * Only builds the statement wrappers here; Room's SharedSQLiteStatement compiles its SQL when
     * a statement is first acquired, so constructing this DAO does no database work.
     */
    public UserDaoImpl(RoomDatabase db) {
        database = db;
        insertAdapter = new EntityInsertionAdapter<CurrentUser>(db) {

            @Override
            protected String createQuery() {
                // The 40 placeholders are positional, so the column order here must match the bind
                // indexes below exactly. For example, index 22 is unread_mesages_count and index
                // 40 is website. When a row collides on a unique constraint, SQLite's OR REPLACE
                // deletes the old row and inserts this one rather than failing.
                return "INSERT OR REPLACE INTO `Thing` (`id`,`active`,`action_needed_meetings`,`can_meet`,`can_swipe`,`company_name`,`current_container_id`,`email`,`first_name`,`headline`,`hero_picture_url`,`job_industry`,`job_title`,`last_name`,`location`,`name`,`phone_number`,`picture_url`,`positions`,`summary`,`type_id`,`unread_mesages_count`,`click2connect_id`,`qr_code_id`,`default_meeting_external_location_id`,`default_meeting_location_name`,`did_answer_yes`,`facebook`,`groups`,`linkedin`,`onboarding_seen`,`promoted`,`relationships`,`rtm`,`sessions`,`twitter`,`type_category`,`type_key`,`type_key_translation`,`website`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CurrentUser value) {
                // Each nullable field is checked before binding because the typed bind calls take
                // primitives or non-null strings; a null field is stored as SQL NULL.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                // Booleans are stored as integers: true binds 1, false binds 0 and null binds
                // NULL. readCurrentUser reverses this, so the three states survive a round trip.
                final Integer _tmp2 = value.getActive() == null ? null : (value.getActive() ? 1 : 0);
                if (_tmp2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) _tmp2);
                }
                // Integer fields are unboxed and widened to long, because bindLong is the only
                // integer bind the statement offers.
                if (value.getActionNeededMeetings() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long) value.getActionNeededMeetings());
                }
                final Integer _tmp4 = value.getCanMeet() == null ? null : (value.getCanMeet() ? 1 : 0);
                if (_tmp4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long) _tmp4);
                }
                final Integer _tmp5 = value.getCanSwipe() == null ? null : (value.getCanSwipe() ? 1 : 0);
                if (_tmp5 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long) _tmp5);
                }
                if (value.getCompanyName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCompanyName());
                }
                // The getter and the column have different names here: getContainerId fills the
                // current_container_id column, placeholder 7.
                if (value.getContainerId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getContainerId());
                }
                if (value.getEmail() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getEmail());
                }
                if (value.getFirstName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getFirstName());
                }
                if (value.getHeadline() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getHeadline());
                }
                if (value.getHeroPictureUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getHeroPictureUrl());
                }
                if (value.getJobIndustry() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getJobIndustry());
                }
                if (value.getJobTitle() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getJobTitle());
                }
                if (value.getLastName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getLastName());
                }
                if (value.getLocation() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getLocation());
                }
                if (value.getName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getName());
                }
                if (value.getPhoneNumber() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getPhoneNumber());
                }
                if (value.getPictureUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getPictureUrl());
                }
                if (value.getPositions() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getPositions());
                }
                if (value.getSummary() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getSummary());
                }
                if (value.getTypeId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, (long) value.getTypeId());
                }
                // The unread count written here is the same column that setStatus later overwrites
                // for all rows.
                if (value.getUnreadMesagesCount() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, (long) value.getUnreadMesagesCount());
                }
                if (value.getClick2connectId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getClick2connectId());
                }
                // The getter and the column have different names here too: getScanId fills the
                // qr_code_id column, placeholder 24. readCurrentUser reads that column back into
                // the same constructor position.
                if (value.getScanId() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getScanId());
                }
                if (value.getDefaultMeetingExternalLocationId() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getDefaultMeetingExternalLocationId());
                }
                if (value.getDefaultMeetingLocationName() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getDefaultMeetingLocationName());
                }
                // The same three-state boolean mapping is applied to did_answer_yes, and later to
                // onboarding_seen and promoted.
                final Integer _tmp27 = value.getDidAnswerYes() == null ? null : (value.getDidAnswerYes() ? 1 : 0);
                if (_tmp27 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, (long) _tmp27);
                }
                if (value.getFacebook() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getFacebook());
                }
                if (value.getGroups() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, value.getGroups());
                }
                if (value.getLinkedin() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, value.getLinkedin());
                }
                final Integer _tmp31 = value.getOnboardingSeen() == null ? null : (value.getOnboardingSeen() ? 1 : 0);
                if (_tmp31 == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, (long) _tmp31);
                }
                final Integer _tmp32 = value.getPromoted() == null ? null : (value.getPromoted() ? 1 : 0);
                if (_tmp32 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, (long) _tmp32);
                }
                if (value.getRelationships() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, value.getRelationships());
                }
                if (value.getRtm() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, value.getRtm());
                }
                if (value.getSessions() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, value.getSessions());
                }
                if (value.getTwitter() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, value.getTwitter());
                }
                if (value.getTypeCategory() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, value.getTypeCategory());
                }
                if (value.getTypeKey() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, value.getTypeKey());
                }
                if (value.getTypeKeyTranslation() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, value.getTypeKeyTranslation());
                }
                // Website is the last of the 40 bindings. Adding a column means extending the
                // INSERT column list, the VALUES placeholders, this bind sequence and
                // readCurrentUser together.
                if (value.getWebsite() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, value.getWebsite());
                }
            }
        };

        // The statement has no WHERE clause, so running it empties Thing entirely.
        deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Thing";
            }
        };

        // The one placeholder takes the row id; an id with no matching row deletes nothing and
        // raises no error.
        deleteByIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Thing WHERE id = ?";
            }
        };

        // The statement sets picture_url on every row at once; setToken is the only method that
        // binds and runs it.
        pictureStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE Thing SET picture_url = ?";
            }
        };

        // The statement sets unread_mesages_count on every row at once; setStatus is the only
        // method that binds and runs it.
        unreadStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE Thing SET unread_mesages_count = ?";
            }
        };
    }

    // Makes the invalidation tracker check the tables again, so observers of a changed table are
    // told even when the change came from outside this database object.
    @Override
    public void refresh() {
        database.getInvalidationTracker().refreshVersionsAsync();
    }

    @Override
    public void clearCache() {
        // Room throws here if the calling thread is inside a suspending transaction, because a
        // blocking call there could not join that transaction.
        database.assertNotSuspendingTransaction();
        // Acquire hands back the shared compiled statement if it is free, or a new one if another
        // caller holds it, so concurrent callers do not share bind state.
        final SupportSQLiteStatement acquire = deleteAllStatement.acquire();

        try {
            // The delete is wrapped in a transaction so that ending it notifies the invalidation
            // tracker, which makes observeCurrentUser and observeAll re-query.
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // If executeUpdateDelete throws, this line is skipped and endTransaction rolls the
                // delete back.
                database.setTransactionSuccessful();
            } finally {
                // Ending the transaction in a finally keeps the connection from being left inside
                // an open transaction when the delete fails.
                database.endTransaction();
            }
        } finally {
            // Release runs in the outer finally so the shared statement returns to reuse even when
            // beginTransaction itself throws.
            deleteAllStatement.release(acquire);
        }
    }

    @Override
    public void setToken(final String remoteId) {
        // Writes the given string into picture_url for every row in Thing, inside its own
        // transaction, on the caller's thread.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = pictureStatement.acquire();
        // A null argument stores SQL NULL in picture_url rather than throwing, since bindString
        // would not take null.
        if (remoteId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, remoteId);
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
            pictureStatement.release(acquire);
        }
    }

    @Override
    public void setStatus(final int status) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = unreadStatement.acquire();
        // Binding happens before the transaction, and the value applies to all rows. For example,
        // setStatus(3) with two rows in Thing leaves unread_mesages_count equal to 3 on both.
        acquire.bindLong(1, status);
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            unreadStatement.release(acquire);
        }
    }

    @Override
    public void deleteById(final long remoteId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = deleteByIdStatement.acquire();
        // The id binds as a long; only rows whose id equals it are removed, and observers are
        // notified when the transaction ends.
        acquire.bindLong(1, remoteId);
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteByIdStatement.release(acquire);
        }
    }

    @Override
    public Object updateUser(final CurrentUser user, final Continuation<? super Unit> $completion) {
        // The true flag makes Room run the callable on its transaction executor. The returned
        // Object is either the coroutine suspension marker or Unit, as the Continuation protocol
        // requires.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The adapter binds every field through bind above and executes the INSERT OR
                    // REPLACE, so passing an existing row's id overwrites that row.
                    insertAdapter.insert(user);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        // This is the suspending form of clearCache: the same statement and transaction steps, but
        // run on Room's transaction executor instead of the caller's thread.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired inside the callable, so acquire, execution and release
                // all happen on the same background thread.
                final SupportSQLiteStatement acquire = deleteAllStatement.acquire();

                try {
                    database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(acquire);
                }
                // Unit is returned only after the transaction has ended and the statement has been
                // released, so the coroutine resumes after the rows are gone.
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public LiveData<CurrentUser> observeCurrentUser() {
        // The query is acquired once, outside the callable, because the LiveData reruns the
        // callable on every invalidation and needs the same query each time. Active rows sort
        // first because true is stored as 1. NULL sorts below 0 in SQLite's descending order, so a
        // row with active 0 beats a row with active NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Thing ORDER BY active DESC LIMIT 1", 0);

        // The LiveData watches only the Thing table. The false flag means each re-query runs
        // outside a transaction, and it re-queries only while it has active observers.
        return database.getInvalidationTracker().createLiveData(new String[]{"Thing"}, false, new Callable<CurrentUser>() {
            @Override
            public CurrentUser call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final CurrentUser _result;
                    // An empty table gives a cursor with no first row, so the LiveData emits null
                    // rather than throwing.
                    if (_cursor.moveToFirst()) {
                        _result = readCurrentUser(_cursor);
                    } else {
                        _result = null;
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
    public LiveData<List<CurrentUser>> observeAll() {
        // As in observeCurrentUser, the query object lives as long as the callable so each
        // invalidation can rerun it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Thing", 0);

        return database.getInvalidationTracker().createLiveData(new String[]{"Thing"}, false, new Callable<List<CurrentUser>>() {
            @Override
            public List<CurrentUser> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The list is pre-sized to the row count. An empty table yields an empty list,
                    // never null, unlike the single-user observer.
                    final List<CurrentUser> _result = new ArrayList<CurrentUser>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCurrentUser(_cursor));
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
    public Object loadCurrentUser(final Continuation<? super CurrentUser> $completion) {
        // The query uses the same ordering as observeCurrentUser, but runs once: the query object
        // is acquired per call and released as soon as that call ends.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Thing ORDER BY active DESC LIMIT 1", 0);

        // The false flag runs this read on Room's query executor without a transaction; the
        // coroutine resumes with the user or null.
        return CoroutinesRoom.execute(database, false, new Callable<CurrentUser>() {
            @Override
            public CurrentUser call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final CurrentUser _result;
                    if (_cursor.moveToFirst()) {
                        _result = readCurrentUser(_cursor);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The release is safe to do here because this callable runs exactly once; the
                    // LiveData callables instead keep their query for reuse.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getUser(final Continuation<? super CurrentUser> $completion) {
        // With no ORDER BY, this returns whichever row SQLite yields first, which need not be the
        // active one. It returns null when Thing is empty.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Thing LIMIT 1", 0);

        return CoroutinesRoom.execute(database, false, new Callable<CurrentUser>() {
            @Override
            public CurrentUser call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final CurrentUser _result;
                    if (_cursor.moveToFirst()) {
                        _result = readCurrentUser(_cursor);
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

    @Override
    public Object fetchAll(final Continuation<? super List<CurrentUser>> $completion) {
        // This is a one-shot read of every row, built the same way as observeAll but delivered
        // once through the coroutine and then released.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Thing", 0);

        return CoroutinesRoom.execute(database, false, new Callable<List<CurrentUser>>() {
            @Override
            public List<CurrentUser> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The list is pre-sized to the row count; an empty table returns an empty
                    // list.
                    final List<CurrentUser> _result = new ArrayList<CurrentUser>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readCurrentUser(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Builds one CurrentUser from the cursor's current row, looking its columns up by name
    private static CurrentUser readCurrentUser(Cursor _cursor) {
        // Resolving each index by name keeps the mapping independent of column order in the SELECT
        // * result. A missing column makes CursorUtil throw instead of reading the wrong data.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
        final int _cursorIndexOfActionNeededMeetings = CursorUtil.getColumnIndexOrThrow(_cursor, "action_needed_meetings");
        final int _cursorIndexOfCanMeet = CursorUtil.getColumnIndexOrThrow(_cursor, "can_meet");
        final int _cursorIndexOfCanSwipe = CursorUtil.getColumnIndexOrThrow(_cursor, "can_swipe");
        final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
        final int _cursorIndexOfCurrentContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "current_container_id");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
        final int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "headline");
        final int _cursorIndexOfHeroPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hero_picture_url");
        final int _cursorIndexOfJobIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "job_industry");
        final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "job_title");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
        final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_url");
        final int _cursorIndexOfPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "positions");
        final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
        final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
        final int _cursorIndexOfUnreadMesagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_mesages_count");
        final int _cursorIndexOfClick2connectId = CursorUtil.getColumnIndexOrThrow(_cursor, "click2connect_id");
        final int _cursorIndexOfQrCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_code_id");
        final int _cursorIndexOfDefaultMeetingExternalLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_meeting_external_location_id");
        final int _cursorIndexOfDefaultMeetingLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "default_meeting_location_name");
        final int _cursorIndexOfDidAnswerYes = CursorUtil.getColumnIndexOrThrow(_cursor, "did_answer_yes");
        final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
        final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
        final int _cursorIndexOfLinkedin = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
        final int _cursorIndexOfOnboardingSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "onboarding_seen");
        final int _cursorIndexOfPromoted = CursorUtil.getColumnIndexOrThrow(_cursor, "promoted");
        final int _cursorIndexOfRelationships = CursorUtil.getColumnIndexOrThrow(_cursor, "relationships");
        final int _cursorIndexOfRtm = CursorUtil.getColumnIndexOrThrow(_cursor, "rtm");
        final int _cursorIndexOfSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "sessions");
        final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
        final int _cursorIndexOfTypeCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "type_category");
        final int _cursorIndexOfTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "type_key");
        final int _cursorIndexOfTypeKeyTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "type_key_translation");
        final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
        final Long _tmpId;
        // Each column's isNull check comes first because getLong and getInt return a number rather
        // than null for SQL NULL. The check is what keeps a NULL column as a null field.
        if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
        } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Boolean _tmpActive;
        if (_cursor.isNull(_cursorIndexOfActive)) {
            _tmpActive = null;
        } else {
            // Any non-zero integer reads as true. For example, stored 1 becomes true, 0 becomes
            // false, and NULL stays null, mirroring how bind wrote it.
            _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
        }
        final Integer _tmpActionNeededMeetings;
        if (_cursor.isNull(_cursorIndexOfActionNeededMeetings)) {
            _tmpActionNeededMeetings = null;
        } else {
            _tmpActionNeededMeetings = _cursor.getInt(_cursorIndexOfActionNeededMeetings);
        }
        final Boolean _tmpCanMeet;
        if (_cursor.isNull(_cursorIndexOfCanMeet)) {
            _tmpCanMeet = null;
        } else {
            _tmpCanMeet = _cursor.getInt(_cursorIndexOfCanMeet) != 0;
        }
        final Boolean _tmpCanSwipe;
        if (_cursor.isNull(_cursorIndexOfCanSwipe)) {
            _tmpCanSwipe = null;
        } else {
            _tmpCanSwipe = _cursor.getInt(_cursorIndexOfCanSwipe) != 0;
        }
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
            _tmpCompanyName = null;
        } else {
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        // The current_container_id column fills the field that bind reads through getContainerId,
        // keeping the renamed pair symmetric.
        final Long _tmpContainerId;
        if (_cursor.isNull(_cursorIndexOfCurrentContainerId)) {
            _tmpContainerId = null;
        } else {
            _tmpContainerId = _cursor.getLong(_cursorIndexOfCurrentContainerId);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
        } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
        } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpHeadline;
        if (_cursor.isNull(_cursorIndexOfHeadline)) {
            _tmpHeadline = null;
        } else {
            _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
        }
        final String _tmpHeroPictureUrl;
        if (_cursor.isNull(_cursorIndexOfHeroPictureUrl)) {
            _tmpHeroPictureUrl = null;
        } else {
            _tmpHeroPictureUrl = _cursor.getString(_cursorIndexOfHeroPictureUrl);
        }
        final String _tmpJobIndustry;
        if (_cursor.isNull(_cursorIndexOfJobIndustry)) {
            _tmpJobIndustry = null;
        } else {
            _tmpJobIndustry = _cursor.getString(_cursorIndexOfJobIndustry);
        }
        final String _tmpJobTitle;
        if (_cursor.isNull(_cursorIndexOfJobTitle)) {
            _tmpJobTitle = null;
        } else {
            _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
        } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
        } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
        } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
        } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpPictureUrl;
        if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
            _tmpPictureUrl = null;
        } else {
            _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        }
        final String _tmpPositions;
        if (_cursor.isNull(_cursorIndexOfPositions)) {
            _tmpPositions = null;
        } else {
            _tmpPositions = _cursor.getString(_cursorIndexOfPositions);
        }
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
            _tmpSummary = null;
        } else {
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        final Integer _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
            _tmpTypeId = null;
        } else {
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        }
        final Integer _tmpUnreadMesagesCount;
        if (_cursor.isNull(_cursorIndexOfUnreadMesagesCount)) {
            _tmpUnreadMesagesCount = null;
        } else {
            _tmpUnreadMesagesCount = _cursor.getInt(_cursorIndexOfUnreadMesagesCount);
        }
        final String _tmpClick2connectId;
        if (_cursor.isNull(_cursorIndexOfClick2connectId)) {
            _tmpClick2connectId = null;
        } else {
            _tmpClick2connectId = _cursor.getString(_cursorIndexOfClick2connectId);
        }
        // The qr_code_id column fills the scan-id position, the same field bind wrote through
        // getScanId.
        final String _tmpScanId;
        if (_cursor.isNull(_cursorIndexOfQrCodeId)) {
            _tmpScanId = null;
        } else {
            _tmpScanId = _cursor.getString(_cursorIndexOfQrCodeId);
        }
        final String _tmpDefaultMeetingExternalLocationId;
        if (_cursor.isNull(_cursorIndexOfDefaultMeetingExternalLocationId)) {
            _tmpDefaultMeetingExternalLocationId = null;
        } else {
            _tmpDefaultMeetingExternalLocationId = _cursor.getString(_cursorIndexOfDefaultMeetingExternalLocationId);
        }
        final String _tmpDefaultMeetingLocationName;
        if (_cursor.isNull(_cursorIndexOfDefaultMeetingLocationName)) {
            _tmpDefaultMeetingLocationName = null;
        } else {
            _tmpDefaultMeetingLocationName = _cursor.getString(_cursorIndexOfDefaultMeetingLocationName);
        }
        final Boolean _tmpDidAnswerYes;
        if (_cursor.isNull(_cursorIndexOfDidAnswerYes)) {
            _tmpDidAnswerYes = null;
        } else {
            _tmpDidAnswerYes = _cursor.getInt(_cursorIndexOfDidAnswerYes) != 0;
        }
        final String _tmpFacebook;
        if (_cursor.isNull(_cursorIndexOfFacebook)) {
            _tmpFacebook = null;
        } else {
            _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
        }
        final String _tmpGroups;
        if (_cursor.isNull(_cursorIndexOfGroups)) {
            _tmpGroups = null;
        } else {
            _tmpGroups = _cursor.getString(_cursorIndexOfGroups);
        }
        final String _tmpLinkedin;
        if (_cursor.isNull(_cursorIndexOfLinkedin)) {
            _tmpLinkedin = null;
        } else {
            _tmpLinkedin = _cursor.getString(_cursorIndexOfLinkedin);
        }
        final Boolean _tmpOnboardingSeen;
        if (_cursor.isNull(_cursorIndexOfOnboardingSeen)) {
            _tmpOnboardingSeen = null;
        } else {
            _tmpOnboardingSeen = _cursor.getInt(_cursorIndexOfOnboardingSeen) != 0;
        }
        final Boolean _tmpPromoted;
        if (_cursor.isNull(_cursorIndexOfPromoted)) {
            _tmpPromoted = null;
        } else {
            _tmpPromoted = _cursor.getInt(_cursorIndexOfPromoted) != 0;
        }
        final String _tmpRelationships;
        if (_cursor.isNull(_cursorIndexOfRelationships)) {
            _tmpRelationships = null;
        } else {
            _tmpRelationships = _cursor.getString(_cursorIndexOfRelationships);
        }
        final String _tmpRtm;
        if (_cursor.isNull(_cursorIndexOfRtm)) {
            _tmpRtm = null;
        } else {
            _tmpRtm = _cursor.getString(_cursorIndexOfRtm);
        }
        final String _tmpSessions;
        if (_cursor.isNull(_cursorIndexOfSessions)) {
            _tmpSessions = null;
        } else {
            _tmpSessions = _cursor.getString(_cursorIndexOfSessions);
        }
        final String _tmpTwitter;
        if (_cursor.isNull(_cursorIndexOfTwitter)) {
            _tmpTwitter = null;
        } else {
            _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
        }
        final String _tmpTypeCategory;
        if (_cursor.isNull(_cursorIndexOfTypeCategory)) {
            _tmpTypeCategory = null;
        } else {
            _tmpTypeCategory = _cursor.getString(_cursorIndexOfTypeCategory);
        }
        final String _tmpTypeKey;
        if (_cursor.isNull(_cursorIndexOfTypeKey)) {
            _tmpTypeKey = null;
        } else {
            _tmpTypeKey = _cursor.getString(_cursorIndexOfTypeKey);
        }
        final String _tmpTypeKeyTranslation;
        if (_cursor.isNull(_cursorIndexOfTypeKeyTranslation)) {
            _tmpTypeKeyTranslation = null;
        } else {
            _tmpTypeKeyTranslation = _cursor.getString(_cursorIndexOfTypeKeyTranslation);
        }
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
            _tmpWebsite = null;
        } else {
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        // The 40 constructor arguments are positional and must follow CurrentUser's parameter
        // order. For example, the qr_code_id value is the 24th argument and website is the 40th.
        return new CurrentUser(_tmpId, _tmpActive, _tmpActionNeededMeetings, _tmpCanMeet, _tmpCanSwipe, _tmpCompanyName, _tmpContainerId, _tmpEmail, _tmpFirstName, _tmpHeadline, _tmpHeroPictureUrl, _tmpJobIndustry, _tmpJobTitle, _tmpLastName, _tmpLocation, _tmpName, _tmpPhoneNumber, _tmpPictureUrl, _tmpPositions, _tmpSummary, _tmpTypeId, _tmpUnreadMesagesCount, _tmpClick2connectId, _tmpScanId, _tmpDefaultMeetingExternalLocationId, _tmpDefaultMeetingLocationName, _tmpDidAnswerYes, _tmpFacebook, _tmpGroups, _tmpLinkedin, _tmpOnboardingSeen, _tmpPromoted, _tmpRelationships, _tmpRtm, _tmpSessions, _tmpTwitter, _tmpTypeCategory, _tmpTypeKey, _tmpTypeKeyTranslation, _tmpWebsite);
    }

    // Type converters this DAO needs from the database
    public static List<Class<?>> getRequiredConverters() {
        // The list is empty because every column maps straight to a Long, Integer, Boolean or
        // String, handled by the conversions above.
        return Collections.emptyList();
    }
}
