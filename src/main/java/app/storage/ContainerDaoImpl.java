/*
 * Maps ContainerModel objects to and from rows of the Container table through Room. One reused
 * insert adapter binds 48 positions, flattening the optional ThemeColors into columns 27 to 42 and
 * ProfileEditingState into 43 to 48, and readContainerModel reverses this, creating each of those
 * objects only when one of its columns holds a value. searchContainers, observeAllContainers and
 * observeJoinedContainers return LiveData that the invalidation tracker re-queries whenever
 * Container changes, so their statements live as long as their callables. The suspend methods each
 * run one Callable through CoroutinesRoom.execute, with writes inside a transaction, and list
 * fields pass through the DatabaseCallback converter from loadConverter.
 */
package app.storage;

import android.database.Cursor;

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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.lifecycle.LiveData;
import androidx.room.util.StringUtil;

import app.database.DatabaseCallback;
import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ExtensionEntity;
import com.zenredor.database.entity.container.ProfileEditingState;
import com.zenredor.database.entity.container.ThemeColors;

/**
 * Storage for the Container table. The theme and the editing state are stored in columns of the
 * row itself, and the extensions as JSON text.
 */
public final class ContainerDaoImpl implements ContainerDao {

    /**
     * Shared by every method: it runs the queries and transactions, supplies the invalidation
     * tracker for the LiveData methods and hands out the type converter.
     */
    private final RoomDatabase database;
    /**
     * Created once in the constructor and reused for every insertContainer call, so its bind must
     * set all 48 positions on each insert.
     */
    private final EntityInsertionAdapter<ContainerModel> insertAdapter;

    // The type converter is looked up from the database on first use
    private synchronized DatabaseCallback loadConverter() {
        // The method is synchronized, so a bind on one thread and a read on another cannot both
        // see null here and look the converter up twice; after the first call the cached instance
        // is returned.
        if (converter == null) {
            converter = database.getTypeConverter(DatabaseCallback.class);
        }
        return converter;
    }
    /**
     * Null until the first bind or read that needs a list or extension conversion; only
     * loadConverter writes or reads it.
     */
    private DatabaseCallback converter;

    public ContainerDaoImpl(RoomDatabase db) {
        database = db;
        insertAdapter = new EntityInsertionAdapter<ContainerModel>(db) {

            @Override
            protected String createQuery() {
                // The id is bound exactly as the model holds it, so a row with the same id is
                // replaced under OR REPLACE rather than duplicated. The 48 placeholders follow
                // this column order, and the bind indices below and the column names in
                // readContainerModel must change together with it.
                return "INSERT OR REPLACE INTO `Container` (`id`,`allow_virtual_meeting_room`,`allow_virtual_meeting_start_before`,`color`,`date_end`,`date_format`,`date_start`,`default_access`,`extensions`,`external_venue_id`,`format`,`has_sessions`,`home_feed_banner_url`,`name`,`display_name`,`picture_url`,`sponsor_logo`,`thumbnail_url`,`time_format`,`dialog_title`,`dialog_text`,`login_btn_text`,`buy_ticket_btn_text`,`buy_ticket_btn_link`,`hosted_buyer`,`has_feed`,`home_page_background_color`,`theme_primary_color`,`theme_primary_text_icon_color`,`theme_nav_bg_color`,`theme_nav_text_icon_color`,`theme_main_bg_color`,`theme_main_text_icon_color`,`theme_content_bg_color`,`theme_content_text_icon_color`,`crowd_connect_key`,`crowd_connect_secret`,`crowd_connect_token`,`show_powered_by_grip`,`virtual_meeting_room_provider`,`contact_sharing_options`,`privacy_url`,`chat_permission`,`scan_permission`,`blocked`,`text`,`link`,`link_label`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ContainerModel value) {
                // The primary key goes to position 1 with no nullif, unlike the config table, so
                // an id of 0 is stored as 0.
                statement.bindLong(1, value.getId());
                // Nullable Booleans are stored as 1 or 0, with null kept as NULL. Example: true
                // binds 1, false binds 0, null binds NULL.
                final Integer _tmp2 = value.getAllowVirtualMeetingRoom() == null ? null : (value.getAllowVirtualMeetingRoom() ? 1 : 0);
                if (_tmp2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) _tmp2);
                }
                if (value.getAllowVirtualMeetingStartBefore() == null) {
                    statement.bindNull(3);
                } else {
                    // The nullable Integer is widened to long for binding; null stays NULL.
                    statement.bindLong(3, (long) value.getAllowVirtualMeetingStartBefore());
                }
                if (value.getColor() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getColor());
                }
                if (value.getDateEnd() == null) {
                    statement.bindNull(5);
                } else {
                    // Nullable Long values such as dateEnd and dateStart are bound unchanged.
                    statement.bindLong(5, value.getDateEnd());
                }
                if (value.getDateFormat() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDateFormat());
                }
                if (value.getDateStart() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getDateStart());
                }
                if (value.getDefaultAccess() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDefaultAccess());
                }
                // The extension list goes through the converter's fromExtensions, and whatever
                // text it returns fills position 9; a null result is stored as NULL.
                final String _tmp9 = loadConverter().fromExtensions(value.getExtensions());
                if (_tmp9 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp9);
                }
                if (value.getExternalVenueId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getExternalVenueId());
                }
                if (value.getFormat() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getFormat());
                }
                final Integer _tmp12 = value.getHasSessions() == null ? null : (value.getHasSessions() ? 1 : 0);
                if (_tmp12 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, (long) _tmp12);
                }
                if (value.getHomeFeedBannerUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getHomeFeedBannerUrl());
                }
                if (value.getName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getName());
                }
                if (value.getDisplayName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getDisplayName());
                }
                if (value.getPictureUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getPictureUrl());
                }
                if (value.getSponsorLogo() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getSponsorLogo());
                }
                if (value.getThumbnailUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getThumbnailUrl());
                }
                if (value.getTimeFormat() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getTimeFormat());
                }
                // Model and column names differ from here on: the dialog title, dialog text and
                // button fields land in dialog_title, dialog_text, login_btn_text,
                // buy_ticket_btn_text and buy_ticket_btn_link purely by position.
                if (value.getMissingAccessDialogTitle() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getMissingAccessDialogTitle());
                }
                if (value.getMissingAccessDialogText() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getMissingAccessDialogText());
                }
                if (value.getLoginButtonText() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getLoginButtonText());
                }
                if (value.getBuyTicketButtonText() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getBuyTicketButtonText());
                }
                if (value.getBuyTicketUrl() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getBuyTicketUrl());
                }
                // getBelvaVoPhase is stored as text in the hosted_buyer column at position 25, and
                // readContainerModel reads that same column back into it.
                if (value.getBelvaVoPhase() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getBelvaVoPhase());
                }
                // getHomeFeedAvailable is stored as 1, 0 or NULL in the has_feed column at
                // position 26.
                final Integer _tmp26 = value.getHomeFeedAvailable() == null ? null : (value.getHomeFeedAvailable() ? 1 : 0);
                if (_tmp26 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, (long) _tmp26);
                }
                // The embedded ThemeColors owns positions 27 to 42; each of its fields is bound
                // only when the object itself exists.
                final ThemeColors _tmpThemeColors = value.getThemeColors();
                if (_tmpThemeColors != null) {
                    if (_tmpThemeColors.getHomePageBackgroundColor() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, _tmpThemeColors.getHomePageBackgroundColor());
                    }
                    if (_tmpThemeColors.getThemePrimaryBgColor() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmpThemeColors.getThemePrimaryBgColor());
                    }
                    if (_tmpThemeColors.getThemePrimaryTextColor() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, _tmpThemeColors.getThemePrimaryTextColor());
                    }
                    if (_tmpThemeColors.getThemeNavBgColor() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, _tmpThemeColors.getThemeNavBgColor());
                    }
                    if (_tmpThemeColors.getThemeNavTextIconColor() == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindString(31, _tmpThemeColors.getThemeNavTextIconColor());
                    }
                    if (_tmpThemeColors.getThemeMainBgColor() == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindString(32, _tmpThemeColors.getThemeMainBgColor());
                    }
                    if (_tmpThemeColors.getThemeMainTextIconColor() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindString(33, _tmpThemeColors.getThemeMainTextIconColor());
                    }
                    if (_tmpThemeColors.getThemeContentBgColor() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindString(34, _tmpThemeColors.getThemeContentBgColor());
                    }
                    if (_tmpThemeColors.getThemeContentTextIconColor() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, _tmpThemeColors.getThemeContentTextIconColor());
                    }
                    // The PelveVik key, secret and token fields go to the crowd_connect_key,
                    // crowd_connect_secret and crowd_connect_token columns at positions 36 to 38.
                    if (_tmpThemeColors.getPelveVikKey() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindString(36, _tmpThemeColors.getPelveVikKey());
                    }
                    if (_tmpThemeColors.getPelveVikSecret() == null) {
                        statement.bindNull(37);
                    } else {
                        statement.bindString(37, _tmpThemeColors.getPelveVikSecret());
                    }
                    if (_tmpThemeColors.getPelveVikToken() == null) {
                        statement.bindNull(38);
                    } else {
                        statement.bindString(38, _tmpThemeColors.getPelveVikToken());
                    }
                    // The same 1, 0 or NULL rule applies to the nested Boolean at position 39.
                    final Integer _tmp39 = _tmpThemeColors.getShowPoweredByGrip() == null ? null : (_tmpThemeColors.getShowPoweredByGrip() ? 1 : 0);
                    if (_tmp39 == null) {
                        statement.bindNull(39);
                    } else {
                        statement.bindLong(39, (long) _tmp39);
                    }
                    if (_tmpThemeColors.getVirtualMeetingRoomProvider() == null) {
                        statement.bindNull(40);
                    } else {
                        statement.bindString(40, _tmpThemeColors.getVirtualMeetingRoomProvider());
                    }
                    // The string list from getIxleBexOptions is turned into text by fromStringList
                    // and stored in contact_sharing_options at position 41.
                    final String _tmp41 = loadConverter().fromStringList(_tmpThemeColors.getIxleBexOptions());
                    if (_tmp41 == null) {
                        statement.bindNull(41);
                    } else {
                        statement.bindString(41, _tmp41);
                    }
                    if (_tmpThemeColors.getPrivacyUrl() == null) {
                        statement.bindNull(42);
                    } else {
                        statement.bindString(42, _tmpThemeColors.getPrivacyUrl());
                    }
                } else {
                    // With no ThemeColors, all 16 positions are bound to NULL rather than skipped,
                    // so no position of the reused statement is left unset for this row. On
                    // reading, a row whose 16 columns are all NULL yields a null ThemeColors, so a
                    // ThemeColors whose fields are all null also comes back as null.
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                }
                // The embedded ProfileEditingState owns the last six positions, 43 to 48, with the
                // same null handling as ThemeColors.
                final ProfileEditingState _tmpProfileEditingState = value.getProfileEditingState();
                if (_tmpProfileEditingState != null) {
                    // A false chat permission is stored as 0, which is not NULL, so it still
                    // counts for observeJoinedContainers; only an absent value keeps the column
                    // NULL.
                    final Integer _tmp43 = _tmpProfileEditingState.getChatPermission() == null ? null : (_tmpProfileEditingState.getChatPermission() ? 1 : 0);
                    if (_tmp43 == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindLong(43, (long) _tmp43);
                    }
                    final Integer _tmp44 = _tmpProfileEditingState.getScanPermission() == null ? null : (_tmpProfileEditingState.getScanPermission() ? 1 : 0);
                    if (_tmp44 == null) {
                        statement.bindNull(44);
                    } else {
                        statement.bindLong(44, (long) _tmp44);
                    }
                    final Integer _tmp45 = _tmpProfileEditingState.getBlocked() == null ? null : (_tmpProfileEditingState.getBlocked() ? 1 : 0);
                    if (_tmp45 == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindLong(45, (long) _tmp45);
                    }
                    if (_tmpProfileEditingState.getText() == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, _tmpProfileEditingState.getText());
                    }
                    if (_tmpProfileEditingState.getLink() == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindString(47, _tmpProfileEditingState.getLink());
                    }
                    if (_tmpProfileEditingState.getLinkLabel() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, _tmpProfileEditingState.getLinkLabel());
                    }
                } else {
                    // With no ProfileEditingState, both permission columns are NULL, so this
                    // container is left out of observeJoinedContainers.
                    statement.bindNull(43);
                    statement.bindNull(44);
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
                    statement.bindNull(48);
                }
            }
        };
    }

    @Override
    public LiveData<List<ContainerModel>> searchContainers(final String search) {
        // In LIKE, '%%' is two wildcards that act like one, so the pattern becomes %text%. The
        // same value is bound to both placeholders, one for name and one for display_name.
        // Example: "expo" matches a name of "Tech Expo", since SQLite's LIKE ignores ASCII case;
        // an empty search matches every non-NULL name.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Container WHERE name LIKE '%%' || ? || '%%' OR display_name LIKE '%%' || ? || '%%'", 2);
        // A null search binds NULL; LIKE against NULL is never true, so no rows are returned.
        if (search == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, search);
        }
        if (search == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, search);
        }
        // Room re-runs the callable whenever the Container table is invalidated, and only while
        // the LiveData has active observers; false means the query runs without a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"Container"}, false, new Callable<List<ContainerModel>>() {
            @Override
            public List<ContainerModel> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The row count only sizes the list up front; an empty result gives an empty
                    // list, never null.
                    final List<ContainerModel> _result = new ArrayList<ContainerModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each row is mapped by readContainerModel, which looks up all 48 column
                        // indices again for every row.
                        _result.add(readContainerModel(_cursor));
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
    public LiveData<List<ContainerModel>> observeAllContainers() {
        // No ORDER BY, so the order of the list is whatever SQLite returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Container", 0);

        return database.getInvalidationTracker().createLiveData(new String[]{"Container"}, false, new Callable<List<ContainerModel>>() {
            @Override
            public List<ContainerModel> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<ContainerModel> _result = new ArrayList<ContainerModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readContainerModel(_cursor));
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
    public LiveData<List<ContainerModel>> observeJoinedContainers() {
        // A container counts as joined when either permission column holds any value, including 0;
        // blocked, text and link columns play no part. Example: chat_permission 0 with
        // scan_permission NULL is included.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Container WHERE chat_permission IS NOT NULL OR scan_permission IS NOT NULL", 0);

        return database.getInvalidationTracker().createLiveData(new String[]{"Container"}, false, new Callable<List<ContainerModel>>() {
            @Override
            public List<ContainerModel> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<ContainerModel> _result = new ArrayList<ContainerModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readContainerModel(_cursor));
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
    public Object getAllContainers(final Continuation<? super List<ContainerModel>> $completion) {
        // A one-time snapshot of the same rows that observeAllContainers emits, taken inside the
        // calling coroutine.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Container", 0);

        // false: a plain read outside a transaction.
        return CoroutinesRoom.execute(database, false, new Callable<List<ContainerModel>>() {
            @Override
            public List<ContainerModel> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<ContainerModel> _result = new ArrayList<ContainerModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readContainerModel(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released right after this single run, unlike the LiveData queries, which
                    // keep theirs for every refresh.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertContainer(final ContainerModel container, final Continuation<? super Unit> $completion) {
        // true marks this as a transactional write for CoroutinesRoom.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If the insert throws, the transaction is not marked successful and
                // endTransaction rolls it back.
                database.beginTransaction();
                try {
                    insertAdapter.insert(container);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getContainerIds(final Continuation<? super List<Long>> $completion) {
        // Only the id column is selected, so getLong(0) below reads it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM Container", 0);

        return CoroutinesRoom.execute(database, false, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // An empty table gives an empty list.
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(_cursor.getLong(0));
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
    public Object deleteContainers(final List<Long> ids, final Continuation<? super Unit> $completion) {
        // true marks this as a transactional write for CoroutinesRoom.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // One placeholder per id; an empty list deletes nothing.
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM Container WHERE id IN (");
                // One question mark is appended for each id, comma separated. Example: ids [3, 8]
                // build DELETE FROM Container WHERE id IN (?,?), with 3 bound at position 1 and 8
                // at position 2.
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                // Compiled on each call because the number of placeholders depends on the list
                // size, so this statement is not shared between calls.
                final SupportSQLiteStatement _stmt = database.compileStatement(_stringBuilder.toString());
                int _argIndex = 1;
                for (Long _item : ids) {
                    // A null id is bound as NULL, and id IN (NULL) matches no row.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The SQL is built and bound before the transaction begins; only the delete itself
                // runs inside it, and endTransaction rolls it back if executeUpdateDelete throws.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Builds one ContainerModel from the cursor's current row, looking its columns up by name
    private ContainerModel readContainerModel(Cursor _cursor) {
        // The cursor must already sit on a row. Every lookup is by name, so a missing column
        // throws here rather than shifting the values.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfAllowVirtualMeetingRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_virtual_meeting_room");
        final int _cursorIndexOfAllowVirtualMeetingStartBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_virtual_meeting_start_before");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
        final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "date_format");
        final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
        final int _cursorIndexOfDefaultAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "default_access");
        final int _cursorIndexOfExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions");
        final int _cursorIndexOfExternalVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_venue_id");
        final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
        final int _cursorIndexOfHasSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "has_sessions");
        final int _cursorIndexOfHomeFeedBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_feed_banner_url");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
        final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_url");
        final int _cursorIndexOfSponsorLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_logo");
        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
        final int _cursorIndexOfTimeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "time_format");
        final int _cursorIndexOfDialogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "dialog_title");
        final int _cursorIndexOfDialogText = CursorUtil.getColumnIndexOrThrow(_cursor, "dialog_text");
        final int _cursorIndexOfLoginBtnText = CursorUtil.getColumnIndexOrThrow(_cursor, "login_btn_text");
        final int _cursorIndexOfBuyTicketBtnText = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_ticket_btn_text");
        final int _cursorIndexOfBuyTicketBtnLink = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_ticket_btn_link");
        final int _cursorIndexOfHostedBuyer = CursorUtil.getColumnIndexOrThrow(_cursor, "hosted_buyer");
        final int _cursorIndexOfHasFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_feed");
        final int _cursorIndexOfHomePageBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "home_page_background_color");
        final int _cursorIndexOfThemePrimaryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_primary_color");
        final int _cursorIndexOfThemePrimaryTextIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_primary_text_icon_color");
        final int _cursorIndexOfThemeNavBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_nav_bg_color");
        final int _cursorIndexOfThemeNavTextIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_nav_text_icon_color");
        final int _cursorIndexOfThemeMainBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_main_bg_color");
        final int _cursorIndexOfThemeMainTextIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_main_text_icon_color");
        final int _cursorIndexOfThemeContentBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_content_bg_color");
        final int _cursorIndexOfThemeContentTextIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_content_text_icon_color");
        final int _cursorIndexOfCrowdConnectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "crowd_connect_key");
        final int _cursorIndexOfCrowdConnectSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "crowd_connect_secret");
        final int _cursorIndexOfCrowdConnectToken = CursorUtil.getColumnIndexOrThrow(_cursor, "crowd_connect_token");
        final int _cursorIndexOfShowPoweredByGrip = CursorUtil.getColumnIndexOrThrow(_cursor, "show_powered_by_grip");
        final int _cursorIndexOfVirtualMeetingRoomProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual_meeting_room_provider");
        final int _cursorIndexOfContactSharingOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_sharing_options");
        final int _cursorIndexOfPrivacyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_url");
        final int _cursorIndexOfChatPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_permission");
        final int _cursorIndexOfScanPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_permission");
        final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfLinkLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "link_label");
        // The id is read as a primitive long with no null check.
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Boolean _tmpAllowVirtualMeetingRoom;
        if (_cursor.isNull(_cursorIndexOfAllowVirtualMeetingRoom)) {
            _tmpAllowVirtualMeetingRoom = null;
        } else {
            // Any non-zero integer reads as true. Example: 1 or 2 gives true, 0 gives false and
            // NULL gives null.
            _tmpAllowVirtualMeetingRoom = _cursor.getInt(_cursorIndexOfAllowVirtualMeetingRoom) != 0;
        }
        final Integer _tmpAllowVirtualMeetingStartBefore;
        if (_cursor.isNull(_cursorIndexOfAllowVirtualMeetingStartBefore)) {
            _tmpAllowVirtualMeetingStartBefore = null;
        } else {
            _tmpAllowVirtualMeetingStartBefore = _cursor.getInt(_cursorIndexOfAllowVirtualMeetingStartBefore);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
        } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final Long _tmpDateEnd;
        if (_cursor.isNull(_cursorIndexOfDateEnd)) {
            _tmpDateEnd = null;
        } else {
            _tmpDateEnd = _cursor.getLong(_cursorIndexOfDateEnd);
        }
        final String _tmpDateFormat;
        if (_cursor.isNull(_cursorIndexOfDateFormat)) {
            _tmpDateFormat = null;
        } else {
            _tmpDateFormat = _cursor.getString(_cursorIndexOfDateFormat);
        }
        final Long _tmpDateStart;
        if (_cursor.isNull(_cursorIndexOfDateStart)) {
            _tmpDateStart = null;
        } else {
            _tmpDateStart = _cursor.getLong(_cursorIndexOfDateStart);
        }
        final String _tmpDefaultAccess;
        if (_cursor.isNull(_cursorIndexOfDefaultAccess)) {
            _tmpDefaultAccess = null;
        } else {
            _tmpDefaultAccess = _cursor.getString(_cursorIndexOfDefaultAccess);
        }
        final String _tmpExtensionsText;
        if (_cursor.isNull(_cursorIndexOfExtensions)) {
            _tmpExtensionsText = null;
        } else {
            _tmpExtensionsText = _cursor.getString(_cursorIndexOfExtensions);
        }
        // The converter gets the stored text, null included, and its result is passed to the model
        // as is.
        final List<ExtensionEntity> _tmpExtensions = loadConverter().toExtensions(_tmpExtensionsText);
        final String _tmpExternalVenueId;
        if (_cursor.isNull(_cursorIndexOfExternalVenueId)) {
            _tmpExternalVenueId = null;
        } else {
            _tmpExternalVenueId = _cursor.getString(_cursorIndexOfExternalVenueId);
        }
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
            _tmpFormat = null;
        } else {
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        final Boolean _tmpHasSessions;
        if (_cursor.isNull(_cursorIndexOfHasSessions)) {
            _tmpHasSessions = null;
        } else {
            _tmpHasSessions = _cursor.getInt(_cursorIndexOfHasSessions) != 0;
        }
        final String _tmpHomeFeedBannerUrl;
        if (_cursor.isNull(_cursorIndexOfHomeFeedBannerUrl)) {
            _tmpHomeFeedBannerUrl = null;
        } else {
            _tmpHomeFeedBannerUrl = _cursor.getString(_cursorIndexOfHomeFeedBannerUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
        } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
        } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpPictureUrl;
        if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
            _tmpPictureUrl = null;
        } else {
            _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        }
        final String _tmpSponsorLogo;
        if (_cursor.isNull(_cursorIndexOfSponsorLogo)) {
            _tmpSponsorLogo = null;
        } else {
            _tmpSponsorLogo = _cursor.getString(_cursorIndexOfSponsorLogo);
        }
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null;
        } else {
            _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpTimeFormat;
        if (_cursor.isNull(_cursorIndexOfTimeFormat)) {
            _tmpTimeFormat = null;
        } else {
            _tmpTimeFormat = _cursor.getString(_cursorIndexOfTimeFormat);
        }
        // The dialog_title column fills the model's MissingAccessDialogTitle, the counterpart of
        // bind position 20.
        final String _tmpMissingAccessDialogTitle;
        if (_cursor.isNull(_cursorIndexOfDialogTitle)) {
            _tmpMissingAccessDialogTitle = null;
        } else {
            _tmpMissingAccessDialogTitle = _cursor.getString(_cursorIndexOfDialogTitle);
        }
        final String _tmpMissingAccessDialogText;
        if (_cursor.isNull(_cursorIndexOfDialogText)) {
            _tmpMissingAccessDialogText = null;
        } else {
            _tmpMissingAccessDialogText = _cursor.getString(_cursorIndexOfDialogText);
        }
        final String _tmpLoginButtonText;
        if (_cursor.isNull(_cursorIndexOfLoginBtnText)) {
            _tmpLoginButtonText = null;
        } else {
            _tmpLoginButtonText = _cursor.getString(_cursorIndexOfLoginBtnText);
        }
        final String _tmpBuyTicketButtonText;
        if (_cursor.isNull(_cursorIndexOfBuyTicketBtnText)) {
            _tmpBuyTicketButtonText = null;
        } else {
            _tmpBuyTicketButtonText = _cursor.getString(_cursorIndexOfBuyTicketBtnText);
        }
        final String _tmpBuyTicketUrl;
        if (_cursor.isNull(_cursorIndexOfBuyTicketBtnLink)) {
            _tmpBuyTicketUrl = null;
        } else {
            _tmpBuyTicketUrl = _cursor.getString(_cursorIndexOfBuyTicketBtnLink);
        }
        // hosted_buyer is read as text into BelvaVoPhase, the counterpart of bind position 25.
        final String _tmpBelvaVoPhase;
        if (_cursor.isNull(_cursorIndexOfHostedBuyer)) {
            _tmpBelvaVoPhase = null;
        } else {
            _tmpBelvaVoPhase = _cursor.getString(_cursorIndexOfHostedBuyer);
        }
        // has_feed comes back as a nullable Boolean for HomeFeedAvailable.
        final Boolean _tmpHomeFeedAvailable;
        if (_cursor.isNull(_cursorIndexOfHasFeed)) {
            _tmpHomeFeedAvailable = null;
        } else {
            _tmpHomeFeedAvailable = _cursor.getInt(_cursorIndexOfHasFeed) != 0;
        }
        final ThemeColors _tmpThemeColors;
        // ThemeColors is built only if at least one of its 16 columns is non-NULL. Example: a row
        // with only privacy_url set gives a ThemeColors holding that URL and 15 nulls, and a row
        // with all 16 NULL gives null.
        if (!(_cursor.isNull(_cursorIndexOfHomePageBackgroundColor) && _cursor.isNull(_cursorIndexOfThemePrimaryColor) && _cursor.isNull(_cursorIndexOfThemePrimaryTextIconColor) && _cursor.isNull(_cursorIndexOfThemeNavBgColor) && _cursor.isNull(_cursorIndexOfThemeNavTextIconColor) && _cursor.isNull(_cursorIndexOfThemeMainBgColor) && _cursor.isNull(_cursorIndexOfThemeMainTextIconColor) && _cursor.isNull(_cursorIndexOfThemeContentBgColor) && _cursor.isNull(_cursorIndexOfThemeContentTextIconColor) && _cursor.isNull(_cursorIndexOfCrowdConnectKey) && _cursor.isNull(_cursorIndexOfCrowdConnectSecret) && _cursor.isNull(_cursorIndexOfCrowdConnectToken) && _cursor.isNull(_cursorIndexOfShowPoweredByGrip) && _cursor.isNull(_cursorIndexOfVirtualMeetingRoomProvider) && _cursor.isNull(_cursorIndexOfContactSharingOptions) && _cursor.isNull(_cursorIndexOfPrivacyUrl))) {
            final String _tmpHomePageBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfHomePageBackgroundColor)) {
                _tmpHomePageBackgroundColor = null;
            } else {
                _tmpHomePageBackgroundColor = _cursor.getString(_cursorIndexOfHomePageBackgroundColor);
            }
            final String _tmpThemePrimaryBgColor;
            if (_cursor.isNull(_cursorIndexOfThemePrimaryColor)) {
                _tmpThemePrimaryBgColor = null;
            } else {
                _tmpThemePrimaryBgColor = _cursor.getString(_cursorIndexOfThemePrimaryColor);
            }
            final String _tmpThemePrimaryTextColor;
            if (_cursor.isNull(_cursorIndexOfThemePrimaryTextIconColor)) {
                _tmpThemePrimaryTextColor = null;
            } else {
                _tmpThemePrimaryTextColor = _cursor.getString(_cursorIndexOfThemePrimaryTextIconColor);
            }
            final String _tmpThemeNavBgColor;
            if (_cursor.isNull(_cursorIndexOfThemeNavBgColor)) {
                _tmpThemeNavBgColor = null;
            } else {
                _tmpThemeNavBgColor = _cursor.getString(_cursorIndexOfThemeNavBgColor);
            }
            final String _tmpThemeNavTextIconColor;
            if (_cursor.isNull(_cursorIndexOfThemeNavTextIconColor)) {
                _tmpThemeNavTextIconColor = null;
            } else {
                _tmpThemeNavTextIconColor = _cursor.getString(_cursorIndexOfThemeNavTextIconColor);
            }
            final String _tmpThemeMainBgColor;
            if (_cursor.isNull(_cursorIndexOfThemeMainBgColor)) {
                _tmpThemeMainBgColor = null;
            } else {
                _tmpThemeMainBgColor = _cursor.getString(_cursorIndexOfThemeMainBgColor);
            }
            final String _tmpThemeMainTextIconColor;
            if (_cursor.isNull(_cursorIndexOfThemeMainTextIconColor)) {
                _tmpThemeMainTextIconColor = null;
            } else {
                _tmpThemeMainTextIconColor = _cursor.getString(_cursorIndexOfThemeMainTextIconColor);
            }
            final String _tmpThemeContentBgColor;
            if (_cursor.isNull(_cursorIndexOfThemeContentBgColor)) {
                _tmpThemeContentBgColor = null;
            } else {
                _tmpThemeContentBgColor = _cursor.getString(_cursorIndexOfThemeContentBgColor);
            }
            final String _tmpThemeContentTextIconColor;
            if (_cursor.isNull(_cursorIndexOfThemeContentTextIconColor)) {
                _tmpThemeContentTextIconColor = null;
            } else {
                _tmpThemeContentTextIconColor = _cursor.getString(_cursorIndexOfThemeContentTextIconColor);
            }
            // The crowd_connect key, secret and token columns fill the PelveVik fields, the
            // counterpart of bind positions 36 to 38.
            final String _tmpPelveVikKey;
            if (_cursor.isNull(_cursorIndexOfCrowdConnectKey)) {
                _tmpPelveVikKey = null;
            } else {
                _tmpPelveVikKey = _cursor.getString(_cursorIndexOfCrowdConnectKey);
            }
            final String _tmpPelveVikSecret;
            if (_cursor.isNull(_cursorIndexOfCrowdConnectSecret)) {
                _tmpPelveVikSecret = null;
            } else {
                _tmpPelveVikSecret = _cursor.getString(_cursorIndexOfCrowdConnectSecret);
            }
            final String _tmpPelveVikToken;
            if (_cursor.isNull(_cursorIndexOfCrowdConnectToken)) {
                _tmpPelveVikToken = null;
            } else {
                _tmpPelveVikToken = _cursor.getString(_cursorIndexOfCrowdConnectToken);
            }
            final Boolean _tmpShowPoweredByGrip;
            if (_cursor.isNull(_cursorIndexOfShowPoweredByGrip)) {
                _tmpShowPoweredByGrip = null;
            } else {
                _tmpShowPoweredByGrip = _cursor.getInt(_cursorIndexOfShowPoweredByGrip) != 0;
            }
            final String _tmpVirtualMeetingRoomProvider;
            if (_cursor.isNull(_cursorIndexOfVirtualMeetingRoomProvider)) {
                _tmpVirtualMeetingRoomProvider = null;
            } else {
                _tmpVirtualMeetingRoomProvider = _cursor.getString(_cursorIndexOfVirtualMeetingRoomProvider);
            }
            final String _tmpIxleBexOptionsText;
            if (_cursor.isNull(_cursorIndexOfContactSharingOptions)) {
                _tmpIxleBexOptionsText = null;
            } else {
                _tmpIxleBexOptionsText = _cursor.getString(_cursorIndexOfContactSharingOptions);
            }
            // The contact_sharing_options text goes through toStringList, null included, to become
            // IxleBexOptions.
            final List<String> _tmpIxleBexOptions = loadConverter().toStringList(_tmpIxleBexOptionsText);
            final String _tmpPrivacyUrl;
            if (_cursor.isNull(_cursorIndexOfPrivacyUrl)) {
                _tmpPrivacyUrl = null;
            } else {
                _tmpPrivacyUrl = _cursor.getString(_cursorIndexOfPrivacyUrl);
            }
            // The constructor arguments are positional, so their order must follow the ThemeColors
            // constructor exactly.
            final ThemeColors _tmpThemeColorsValue = new ThemeColors(_tmpHomePageBackgroundColor, _tmpThemePrimaryBgColor, _tmpThemePrimaryTextColor, _tmpThemeNavBgColor, _tmpThemeNavTextIconColor, _tmpThemeMainBgColor, _tmpThemeMainTextIconColor, _tmpThemeContentBgColor, _tmpThemeContentTextIconColor, _tmpPelveVikKey, _tmpPelveVikSecret, _tmpPelveVikToken, _tmpShowPoweredByGrip, _tmpVirtualMeetingRoomProvider, _tmpIxleBexOptions, _tmpPrivacyUrl);
            _tmpThemeColors = _tmpThemeColorsValue;
        } else {
            _tmpThemeColors = null;
        }
        final ProfileEditingState _tmpProfileEditingState;
        // The same rule applies to ProfileEditingState: it is built only if one of its six columns
        // is non-NULL, otherwise it stays null.
        if (!(_cursor.isNull(_cursorIndexOfChatPermission) && _cursor.isNull(_cursorIndexOfScanPermission) && _cursor.isNull(_cursorIndexOfBlocked) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfLinkLabel))) {
            final Boolean _tmpChatPermission;
            if (_cursor.isNull(_cursorIndexOfChatPermission)) {
                _tmpChatPermission = null;
            } else {
                _tmpChatPermission = _cursor.getInt(_cursorIndexOfChatPermission) != 0;
            }
            final Boolean _tmpScanPermission;
            if (_cursor.isNull(_cursorIndexOfScanPermission)) {
                _tmpScanPermission = null;
            } else {
                _tmpScanPermission = _cursor.getInt(_cursorIndexOfScanPermission) != 0;
            }
            final Boolean _tmpBlocked;
            if (_cursor.isNull(_cursorIndexOfBlocked)) {
                _tmpBlocked = null;
            } else {
                _tmpBlocked = _cursor.getInt(_cursorIndexOfBlocked) != 0;
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
            } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
            } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpLinkLabel;
            if (_cursor.isNull(_cursorIndexOfLinkLabel)) {
                _tmpLinkLabel = null;
            } else {
                _tmpLinkLabel = _cursor.getString(_cursorIndexOfLinkLabel);
            }
            // Positional arguments again: the two permissions, then blocked, text, link and link
            // label.
            final ProfileEditingState _tmpProfileEditingStateValue = new ProfileEditingState(_tmpChatPermission, _tmpScanPermission, _tmpBlocked, _tmpText, _tmpLink, _tmpLinkLabel);
            _tmpProfileEditingState = _tmpProfileEditingStateValue;
        } else {
            _tmpProfileEditingState = null;
        }
        // All 28 constructor arguments are positional, with the two embedded objects last; a new
        // ContainerModel field needs a matching column here, in the insert query and in bind.
        return new ContainerModel(_tmpId, _tmpAllowVirtualMeetingRoom, _tmpAllowVirtualMeetingStartBefore, _tmpColor, _tmpDateEnd, _tmpDateFormat, _tmpDateStart, _tmpDefaultAccess, _tmpExtensions, _tmpExternalVenueId, _tmpFormat, _tmpHasSessions, _tmpHomeFeedBannerUrl, _tmpName, _tmpDisplayName, _tmpPictureUrl, _tmpSponsorLogo, _tmpThumbnailUrl, _tmpTimeFormat, _tmpMissingAccessDialogTitle, _tmpMissingAccessDialogText, _tmpLoginButtonText, _tmpBuyTicketButtonText, _tmpBuyTicketUrl, _tmpBelvaVoPhase, _tmpHomeFeedAvailable, _tmpThemeColors, _tmpProfileEditingState);
    }

    // Type converters this DAO needs from the database
    public static List<Class<?>> getRequiredConverters() {
        // Lists DatabaseCallback, the only converter class this DAO fetches through loadConverter.
        return Arrays.<Class<?>>asList(DatabaseCallback.class);
    }
}
