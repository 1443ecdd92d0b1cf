/*
 * Keeps a local copy of feed blocks and their items in two tables and hands it back as one live,
 * nested list. Writes go through three suspend entry points, each in its own transaction: a delete
 * keyed by container_id, a single-block insert that returns the new row id, and a batch item
 * insert. syncSchedules wraps the inherited routine in one outer transaction. Reads come from
 * observeSchedule, which rebuilds the whole list whenever either table changes. Both insert
 * adapters and the reader share one lazily fetched DatabaseCallback that turns the four agenda
 * filter lists into single text columns and back.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabaseKt;

import java.util.HashMap;

import app.database.DatabaseCallback;
import com.zenredor.database.entity.userfeed.AgendaFilterData;
import com.zenredor.database.entity.userfeed.BlockData;
import com.zenredor.database.entity.userfeed.BlockItem;
import com.zenredor.database.entity.userfeed.BlockWithItems;

/**
 * Storage for the UserFeedBlocks table and its UserFeedBlockItems. Deleting a block deletes its
 * items through the foreign key.
 */
public final class ScheduleSyncerImpl extends ScheduleSyncer {

    /**
     * Owner of every statement and cursor used here. Besides running the SQL, it supplies the
     * registered DatabaseCallback instance fetched by loadConverter. It also supplies the
     * invalidation tracker that observeSchedule uses to rerun its query after writes to either
     * table.
     */
    private final RoomDatabase database;
    /**
     * Insert adapter for UserFeedBlocks, used only by fetchCount. Its bind method writes one
     * BlockData into 43 positional parameters whose order is fixed by the column list in
     * createQuery. The two must be changed together, or values land in the wrong columns.
     */
    private final EntityInsertionAdapter<BlockData> blockAdapter;
    /**
     * Insert adapter for UserFeedBlockItems, used only by saveEntries, with 48 positional
     * parameters. Like the block adapter, it flattens the embedded agenda filter into its last
     * four columns through the shared converter.
     */
    private final EntityInsertionAdapter<BlockItem> itemAdapter;
    /**
     * Reusable compiled DELETE for fetchEntries. A SharedSQLiteStatement hands out its one
     * compiled statement while it is free and a new one while it is taken, so each use must pair
     * acquire with release.
     */
    private final SharedSQLiteStatement deleteStatement;

    // The type converter is looked up from the database on first use
    private synchronized DatabaseCallback loadConverter() {
        // The null test and the fetch run under this method's lock. Two threads arriving on first
        // use, such as a write on the transaction executor and a LiveData refresh, therefore fetch
        // the converter once and share the same instance. Every later call only takes the lock and
        // returns the cached field, which the bind and read code below does four times per row.
        if (converter == null) {
            // Room returns the instance registered for this class, the same class that
            // getRequiredConverters lists.
            converter = database.getTypeConverter(DatabaseCallback.class);
        }
        return converter;
    }
    /**
     * Written only inside loadConverter. Other code reads it through that method, whose lock is
     * what guarantees a thread sees the value another thread stored; a direct read of the field
     * could still see null.
     */
    private DatabaseCallback converter;

    /**
     * Only builds objects; no SQL runs here. Room compiles each statement's SQL the first time
     * that statement is acquired.
     */
    public ScheduleSyncerImpl(RoomDatabase db) {
        database = db;
        // The anonymous subclass supplies only the SQL and the bind step; Room's adapter does the
        // acquiring, executing and releasing around them.
        blockAdapter = new EntityInsertionAdapter<BlockData>(db) {

            @Override
            protected String createQuery() {
                // OR REPLACE makes an insert that conflicts on a unique or primary-key column
                // replace the existing row instead of failing, so writing the same block twice
                // updates it. The column list fixes the positions bind uses: block_id is 1,
                // container_id 2, show_summary_count 27 and row_order 34, while date, track, stage
                // and tag are 40 to 43.
                return "INSERT OR REPLACE INTO `UserFeedBlocks` (`block_id`,`container_id`,`title`,`subtitle`,`description`,`button_text`,`thumbnail_url`,`picture_url`,`mobile_picture_url`,`video_url`,`block_color`,`block_background_color`,`button_color`,`button_text_color`,`title_text_color`,`subtitle_text_color`,`description_text_color`,`icon_color`,`no_data_display`,`error_data_display`,`content_type`,`content_context`,`primary_action`,`secondary_action`,`quick_action`,`quick_action_icon`,`show_summary_count`,`refresh_interval`,`sponsor_level`,`native_list_url`,`display_style`,`group_style`,`column_order`,`row_order`,`page_order`,`url`,`scan_id`,`date_format`,`time_format`,`date`,`track`,`stage`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Sets all 43 positions on every call, so an insert never depends on what the reused
            // statement held from the previous block. Each nullable field is tested first and
            // written with bindNull. A null therefore reaches the database as SQL NULL rather than
            // being passed to bindString or unboxed.
            @Override
            protected void bind(SupportSQLiteStatement statement, BlockData value) {
                // block_id and container_id are bound without a null test, so every BlockData
                // supplies both as numbers. container_id is the key fetchEntries later deletes by.
                statement.bindLong(1, value.getBlockId());
                statement.bindLong(2, value.getContainerId());
                // Positions 3 to 26 all follow one rule: a null getter gives bindNull, and
                // anything else is stored as given with bindString.
                if (value.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTitle());
                }
                if (value.getSubtitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getSubtitle());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDescription());
                }
                if (value.getButtonText() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getButtonText());
                }
                if (value.getThumbnailUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getThumbnailUrl());
                }
                if (value.getPictureUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getPictureUrl());
                }
                if (value.getMobilePictureUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getMobilePictureUrl());
                }
                if (value.getVideoUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getVideoUrl());
                }
                if (value.getBlockColor() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getBlockColor());
                }
                if (value.getBlockBackgroundColor() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getBlockBackgroundColor());
                }
                if (value.getButtonColor() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getButtonColor());
                }
                if (value.getButtonTextColor() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getButtonTextColor());
                }
                if (value.getTitleTextColor() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getTitleTextColor());
                }
                if (value.getSubtitleTextColor() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getSubtitleTextColor());
                }
                if (value.getDescriptionTextColor() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getDescriptionTextColor());
                }
                if (value.getIconColor() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getIconColor());
                }
                if (value.getNoDataDisplay() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getNoDataDisplay());
                }
                if (value.getErrorDataDisplay() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getErrorDataDisplay());
                }
                if (value.getContentType() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getContentType());
                }
                if (value.getContentContext() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getContentContext());
                }
                if (value.getPrimaryAction() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getPrimaryAction());
                }
                if (value.getSecondaryAction() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getSecondaryAction());
                }
                if (value.getQuickAction() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getQuickAction());
                }
                if (value.getQuickActionIcon() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getQuickActionIcon());
                }
                // Booleans are encoded as integers: true becomes 1, false 0, and null stays NULL.
                // observeSchedule reverses this with getInt != 0, so a stored 1 reads back as
                // true.
                final Integer _tmp27 = value.getShowSummaryCount() == null ? null : (value.getShowSummaryCount() ? 1 : 0);
                if (_tmp27 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, (long) _tmp27);
                }
                // refresh_interval goes in with bindString, so it is kept as text exactly as given
                // and read back with getString, not parsed as a number.
                if (value.getRefreshInterval() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getRefreshInterval());
                }
                // sponsor_level, column_order and page_order are nullable Integers. Each is
                // unboxed and widened to long only after its null test, since unboxing null would
                // throw a NullPointerException and abort the insert.
                if (value.getSponsorLevel() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, (long) value.getSponsorLevel());
                }
                if (value.getNativeListUrl() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, value.getNativeListUrl());
                }
                if (value.getDisplayStyle() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getDisplayStyle());
                }
                if (value.getGroupStyle() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getGroupStyle());
                }
                if (value.getColumnOrder() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, (long) value.getColumnOrder());
                }
                // row_order is the one ordering column bound without a null test, and
                // observeSchedule sorts blocks by it. A block's place in the observed list is
                // decided by this value, with ties in no defined order.
                statement.bindLong(34, (long) value.getRowOrder());
                if (value.getPageOrder() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, (long) value.getPageOrder());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, value.getUrl());
                }
                if (value.getScanId() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, value.getScanId());
                }
                if (value.getDateFormat() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, value.getDateFormat());
                }
                if (value.getTimeFormat() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, value.getTimeFormat());
                }
                // The agenda filter is stored inline in the block row rather than in its own
                // table. Each of its four string lists is turned into one string by the converter
                // and written to columns 40 to 43.
                final AgendaFilterData _tmpAgendaFilter = value.getAgendaFilter();
                if (_tmpAgendaFilter != null) {
                    // Each list is converted on its own, even a null one. For example, a filter
                    // whose date list is set and whose other lists are null still makes four
                    // fromStringList calls, and every call that returns null binds NULL at its
                    // position.
                    final String _tmp40 = loadConverter().fromStringList(_tmpAgendaFilter.getDate());
                    if (_tmp40 == null) {
                        statement.bindNull(40);
                    } else {
                        statement.bindString(40, _tmp40);
                    }
                    final String _tmp41 = loadConverter().fromStringList(_tmpAgendaFilter.getTrack());
                    if (_tmp41 == null) {
                        statement.bindNull(41);
                    } else {
                        statement.bindString(41, _tmp41);
                    }
                    final String _tmp42 = loadConverter().fromStringList(_tmpAgendaFilter.getStage());
                    if (_tmp42 == null) {
                        statement.bindNull(42);
                    } else {
                        statement.bindString(42, _tmp42);
                    }
                    final String _tmp43 = loadConverter().fromStringList(_tmpAgendaFilter.getTag());
                    if (_tmp43 == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindString(43, _tmp43);
                    }
                } else {
                    // With no filter, all four positions get NULL. The reader treats four NULLs as
                    // no filter, so a null filter survives the round trip. A non-null filter whose
                    // four lists all convert to null is written the same way and therefore also
                    // reads back as null.
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                    statement.bindNull(43);
                }
            }
        };

        // Item writer for saveEntries. It uses the same bind pattern as the block writer, but with
        // 48 positions, and the agenda filter lands in positions 45 to 48.
        itemAdapter = new EntityInsertionAdapter<BlockItem>(db) {

            @Override
            protected String createQuery() {
                // nullif(?, 0) stores NULL instead of a bound id of 0. If id is the table's
                // integer primary key, SQLite then assigns a new row id, so new items can carry id
                // 0 and still get fresh ids. Items with a nonzero id replace the row with that id
                // through OR REPLACE. Example: a batch with ids 0, 0 and 7 adds two rows with new
                // ids and writes one row with id 7.
                return "INSERT OR REPLACE INTO `UserFeedBlockItems` (`id`,`block_id`,`item_id`,`name`,`headline`,`thumbnail_url`,`picture_url`,`mobile_picture_url`,`type_id`,`promoted`,`promotion_level`,`content_type`,`content_context`,`primary_action`,`secondary_action`,`item_quick_action`,`item_quick_action_icon`,`title`,`type`,`status`,`meeting_status`,`thing_id`,`requestor_id`,`requestor`,`recipient_id`,`recipient`,`is_requestor`,`date_range_formatted`,`location`,`location_name`,`attendee_count`,`date_start`,`date_end`,`timezone`,`color`,`block_color`,`url`,`native_list_url`,`scan_id`,`button_text`,`button_text_color`,`description`,`description_text_color`,`group_style`,`date`,`track`,`stage`,`tag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BlockItem value) {
                // Bound raw even when 0, because the zero-to-NULL rule lives in the SQL; changing
                // the VALUES clause changes how new items get their ids.
                statement.bindLong(1, value.getId());
                // block_id links the item to its block, and observeSchedule groups items into
                // lists by this value.
                statement.bindLong(2, value.getBlockId());
                // item_id is a number separate from id; it is stored as given and plays no role in
                // any SQL here.
                statement.bindLong(3, value.getItemId());
                if (value.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getName());
                }
                if (value.getHeadline() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getHeadline());
                }
                if (value.getThumbnailUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getThumbnailUrl());
                }
                if (value.getPictureUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getPictureUrl());
                }
                if (value.getMobilePictureUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getMobilePictureUrl());
                }
                // type_id and promoted are nullable Integers widened to long after their null
                // tests. promoted is stored as the given number, not folded to 1 or 0 like the
                // Boolean columns.
                if (value.getTypeId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, (long) value.getTypeId());
                }
                if (value.getPromoted() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, (long) value.getPromoted());
                }
                if (value.getPromotionLevel() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getPromotionLevel());
                }
                if (value.getContentType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getContentType());
                }
                if (value.getContentContext() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getContentContext());
                }
                if (value.getPrimaryAction() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getPrimaryAction());
                }
                if (value.getSecondaryAction() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getSecondaryAction());
                }
                if (value.getItemQuickAction() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getItemQuickAction());
                }
                if (value.getItemQuickActionIcon() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getItemQuickActionIcon());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getTitle());
                }
                if (value.getType() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getType());
                }
                if (value.getStatus() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getStatus());
                }
                if (value.getMeetingStatus() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getMeetingStatus());
                }
                // thing_id here and attendee_count at position 31 are written without null tests,
                // so every item carries both as numbers. The reader likewise reads them without
                // null checks.
                statement.bindLong(22, value.getThingId());
                if (value.getRequestorId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getRequestorId());
                }
                if (value.getRequestor() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getRequestor());
                }
                if (value.getRecipientId() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getRecipientId());
                }
                if (value.getRecipient() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getRecipient());
                }
                // is_requestor uses the same Boolean encoding as show_summary_count on blocks: 1,
                // 0 or NULL.
                final Integer _tmp27 = value.isRequestor() == null ? null : (value.isRequestor() ? 1 : 0);
                if (_tmp27 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, (long) _tmp27);
                }
                if (value.getDateRangeFormatted() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getDateRangeFormatted());
                }
                if (value.getLocation() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, value.getLocation());
                }
                if (value.getLocationName() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, value.getLocationName());
                }
                statement.bindLong(31, (long) value.getAttendeeCount());
                // date_start and date_end are nullable Longs bound at full 64-bit width, unlike
                // the Integer columns, which pass through an int.
                if (value.getDateStart() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, value.getDateStart());
                }
                if (value.getDateEnd() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, value.getDateEnd());
                }
                if (value.getTimezone() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, value.getTimezone());
                }
                if (value.getColor() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, value.getColor());
                }
                if (value.getBlockColor() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, value.getBlockColor());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, value.getUrl());
                }
                if (value.getNativeListUrl() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, value.getNativeListUrl());
                }
                if (value.getScanId() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, value.getScanId());
                }
                if (value.getButtonText() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, value.getButtonText());
                }
                if (value.getButtonTextColor() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, value.getButtonTextColor());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, value.getDescription());
                }
                if (value.getDescriptionTextColor() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindString(43, value.getDescriptionTextColor());
                }
                if (value.getGroupStyle() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, value.getGroupStyle());
                }
                // Positions 45 to 48 follow the block writer's rule for the embedded filter: each
                // list is converted on its own, and all four are NULL when there is no filter.
                final AgendaFilterData _tmpAgendaFilter = value.getAgendaFilter();
                if (_tmpAgendaFilter != null) {
                    final String _tmp45 = loadConverter().fromStringList(_tmpAgendaFilter.getDate());
                    if (_tmp45 == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindString(45, _tmp45);
                    }
                    final String _tmp46 = loadConverter().fromStringList(_tmpAgendaFilter.getTrack());
                    if (_tmp46 == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, _tmp46);
                    }
                    final String _tmp47 = loadConverter().fromStringList(_tmpAgendaFilter.getStage());
                    if (_tmp47 == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindString(47, _tmp47);
                    }
                    final String _tmp48 = loadConverter().fromStringList(_tmpAgendaFilter.getTag());
                    if (_tmp48 == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, _tmp48);
                    }
                } else {
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
                    statement.bindNull(48);
                }
            }
        };

        // Matches on container_id rather than block_id, so one execution can remove any number of
        // blocks, or none.
        deleteStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM UserFeedBlocks WHERE container_id = ?";
            }
        };
    }

    // Removes the blocks of one container, and with them their items.
    @Override
    public Object fetchEntries(final long timestamp, final Continuation<? super Unit> $completion) {
        // The true flag runs the callable on Room's transaction executor. The suspend call resumes
        // only after the delete commits or its exception has been rethrown to the caller.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquire returns the shared compiled statement when it is free, and a fresh one
                // otherwise. The parameter is bound before the transaction opens.
                final SupportSQLiteStatement acquire = deleteStatement.acquire();
                // The long passed in as timestamp is what this binds against container_id. For
                // example, fetchEntries(42) removes every UserFeedBlocks row whose container_id is
                // 42, and a value that matches no row changes nothing.
                acquire.bindLong(1, timestamp);
                try {
                    database.beginTransaction();
                    try {
                        // This call returns the number of deleted rows, but the count is not used,
                        // so callers cannot tell whether anything matched.
                        acquire.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        // Runs on success and failure alike. If the delete threw before
                        // setTransactionSuccessful, ending the transaction rolls it back and no
                        // block is removed.
                        database.endTransaction();
                    }
                } finally {
                    // Placed in the outer finally so the statement returns to the shared slot even
                    // if beginTransaction itself throws. Otherwise the slot would stay taken and
                    // every later acquire would compile a new statement.
                    deleteStatement.release(acquire);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    // Inserts the block and returns its row id, which is its block_id.
    @Override
    public Object fetchCount(final BlockData block, final Continuation<? super Long> $completion) {
        // Runs in its own transaction on the transaction executor and resumes the caller with the
        // id from insertAndReturnId, boxed to Long.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    // Binds the block and executes one insert. Because of OR REPLACE, a block that
                    // conflicts on a unique column overwrites the stored row instead of raising a
                    // constraint error, so calling this again for the same block updates it.
                    final long id = blockAdapter.insertAndReturnId(block);
                    database.setTransactionSuccessful();
                    return id;
                } finally {
                    // If the insert throws, the success flag was never set, so this rolls back and
                    // the exception reaches the suspended caller.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object saveEntries(final List<BlockItem> entries, final Continuation<? super Unit> $completion) {
        // One transaction covers the whole list. If any item fails, endTransaction rolls back
        // every item already inserted in this call, so the table never holds half a batch. An
        // empty list inserts nothing and commits an empty transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // Binds and executes the shared item statement once per element, in list
                    // order. Where two items in one batch conflict on a unique column, the one
                    // later in the list is the one left stored.
                    itemAdapter.insert(entries);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Every block with its items, in row order. Both tables are read in one transaction.
    @Override
    public LiveData<List<BlockWithItems>> observeSchedule() {
        // Blocks are ordered by row_order, and the result list keeps that order; blocks with equal
        // row_order come back in no defined order. The 0 says the query takes no parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserFeedBlocks ORDER BY row_order", 0);
        // Items are ordered by id, and the grouping below keeps insertion order, so each block's
        // item list ends up sorted by id.
        final RoomSQLiteQuery _itemStatement = RoomSQLiteQuery.acquire("SELECT * FROM UserFeedBlockItems ORDER BY id", 0);
        // While the LiveData has an active observer, the tracker reruns this callable after writes
        // to either named table and posts the rebuilt list. The true flag makes each run use
        // Room's transaction executor. Both table names must be listed, or a change only to items
        // would not refresh the blocks' lists.
        return database.getInvalidationTracker().createLiveData(new String[]{"UserFeedBlockItems", "UserFeedBlocks"}, true, new Callable<List<BlockWithItems>>() {
            @Override
            public List<BlockWithItems> call() {
                // Reading both tables inside one transaction keeps a write from landing between
                // the item pass and the block pass. Such a write could otherwise attach items from
                // one state of the data to blocks from another.
                database.beginTransaction();
                try {
                    // Every item belongs to a block (foreign key), so reading all items gives
                    // exactly the items of the blocks read here.
                    final HashMap<Long, ArrayList<BlockItem>> _itemsByBlock = new HashMap<Long, ArrayList<BlockItem>>();
                    // Items are read and grouped before any block is read, so attaching them later
                    // takes one map lookup per block instead of one query per block.
                    final Cursor _itemCursor = DBUtil.query(database, _itemStatement, false, null);
                    try {
                        // Column positions are looked up once by name before the loop. If a column
                        // is missing from the table, this throws at once instead of reading the
                        // wrong data.
                        final int _itemIndexOfId = CursorUtil.getColumnIndexOrThrow(_itemCursor, "id");
                        final int _itemIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_itemCursor, "block_id");
                        final int _itemIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_itemCursor, "item_id");
                        final int _itemIndexOfName = CursorUtil.getColumnIndexOrThrow(_itemCursor, "name");
                        final int _itemIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_itemCursor, "headline");
                        final int _itemIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_itemCursor, "thumbnail_url");
                        final int _itemIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_itemCursor, "picture_url");
                        final int _itemIndexOfMobilePictureUrl = CursorUtil.getColumnIndexOrThrow(_itemCursor, "mobile_picture_url");
                        final int _itemIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_itemCursor, "type_id");
                        final int _itemIndexOfPromoted = CursorUtil.getColumnIndexOrThrow(_itemCursor, "promoted");
                        final int _itemIndexOfPromotionLevel = CursorUtil.getColumnIndexOrThrow(_itemCursor, "promotion_level");
                        final int _itemIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_itemCursor, "content_type");
                        final int _itemIndexOfContentContext = CursorUtil.getColumnIndexOrThrow(_itemCursor, "content_context");
                        final int _itemIndexOfPrimaryAction = CursorUtil.getColumnIndexOrThrow(_itemCursor, "primary_action");
                        final int _itemIndexOfSecondaryAction = CursorUtil.getColumnIndexOrThrow(_itemCursor, "secondary_action");
                        final int _itemIndexOfItemQuickAction = CursorUtil.getColumnIndexOrThrow(_itemCursor, "item_quick_action");
                        final int _itemIndexOfItemQuickActionIcon = CursorUtil.getColumnIndexOrThrow(_itemCursor, "item_quick_action_icon");
                        final int _itemIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_itemCursor, "title");
                        final int _itemIndexOfType = CursorUtil.getColumnIndexOrThrow(_itemCursor, "type");
                        final int _itemIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_itemCursor, "status");
                        final int _itemIndexOfMeetingStatus = CursorUtil.getColumnIndexOrThrow(_itemCursor, "meeting_status");
                        final int _itemIndexOfThingId = CursorUtil.getColumnIndexOrThrow(_itemCursor, "thing_id");
                        final int _itemIndexOfRequestorId = CursorUtil.getColumnIndexOrThrow(_itemCursor, "requestor_id");
                        final int _itemIndexOfRequestor = CursorUtil.getColumnIndexOrThrow(_itemCursor, "requestor");
                        final int _itemIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_itemCursor, "recipient_id");
                        final int _itemIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_itemCursor, "recipient");
                        final int _itemIndexOfIsRequestor = CursorUtil.getColumnIndexOrThrow(_itemCursor, "is_requestor");
                        final int _itemIndexOfDateRangeFormatted = CursorUtil.getColumnIndexOrThrow(_itemCursor, "date_range_formatted");
                        final int _itemIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_itemCursor, "location");
                        final int _itemIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_itemCursor, "location_name");
                        final int _itemIndexOfAttendeeCount = CursorUtil.getColumnIndexOrThrow(_itemCursor, "attendee_count");
                        final int _itemIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_itemCursor, "date_start");
                        final int _itemIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_itemCursor, "date_end");
                        final int _itemIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_itemCursor, "timezone");
                        final int _itemIndexOfColor = CursorUtil.getColumnIndexOrThrow(_itemCursor, "color");
                        final int _itemIndexOfBlockColor = CursorUtil.getColumnIndexOrThrow(_itemCursor, "block_color");
                        final int _itemIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_itemCursor, "url");
                        final int _itemIndexOfNativeListUrl = CursorUtil.getColumnIndexOrThrow(_itemCursor, "native_list_url");
                        final int _itemIndexOfScanId = CursorUtil.getColumnIndexOrThrow(_itemCursor, "scan_id");
                        final int _itemIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_itemCursor, "button_text");
                        final int _itemIndexOfButtonTextColor = CursorUtil.getColumnIndexOrThrow(_itemCursor, "button_text_color");
                        final int _itemIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_itemCursor, "description");
                        final int _itemIndexOfDescriptionTextColor = CursorUtil.getColumnIndexOrThrow(_itemCursor, "description_text_color");
                        final int _itemIndexOfGroupStyle = CursorUtil.getColumnIndexOrThrow(_itemCursor, "group_style");
                        final int _itemIndexOfDate = CursorUtil.getColumnIndexOrThrow(_itemCursor, "date");
                        final int _itemIndexOfTrack = CursorUtil.getColumnIndexOrThrow(_itemCursor, "track");
                        final int _itemIndexOfStage = CursorUtil.getColumnIndexOrThrow(_itemCursor, "stage");
                        final int _itemIndexOfTag = CursorUtil.getColumnIndexOrThrow(_itemCursor, "tag");
                        // A single pass over all items. With an empty table the loop never runs,
                        // the map stays empty, and every block later gets an empty list.
                        while (_itemCursor.moveToNext()) {
                            // id, block_id and item_id are read without null tests, matching the
                            // writer, which binds them as plain numbers.
                            final long _tmpId = _itemCursor.getLong(_itemIndexOfId);
                            final long _tmpBlockId = _itemCursor.getLong(_itemIndexOfBlockId);
                            final long _tmpItemId = _itemCursor.getLong(_itemIndexOfItemId);
                            final String _tmpName;
                            if (_itemCursor.isNull(_itemIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _itemCursor.getString(_itemIndexOfName);
                            }
                            final String _tmpHeadline;
                            if (_itemCursor.isNull(_itemIndexOfHeadline)) {
                                _tmpHeadline = null;
                            } else {
                                _tmpHeadline = _itemCursor.getString(_itemIndexOfHeadline);
                            }
                            final String _tmpThumbnailUrl;
                            if (_itemCursor.isNull(_itemIndexOfThumbnailUrl)) {
                                _tmpThumbnailUrl = null;
                            } else {
                                _tmpThumbnailUrl = _itemCursor.getString(_itemIndexOfThumbnailUrl);
                            }
                            final String _tmpPictureUrl;
                            if (_itemCursor.isNull(_itemIndexOfPictureUrl)) {
                                _tmpPictureUrl = null;
                            } else {
                                _tmpPictureUrl = _itemCursor.getString(_itemIndexOfPictureUrl);
                            }
                            final String _tmpMobilePictureUrl;
                            if (_itemCursor.isNull(_itemIndexOfMobilePictureUrl)) {
                                _tmpMobilePictureUrl = null;
                            } else {
                                _tmpMobilePictureUrl = _itemCursor.getString(_itemIndexOfMobilePictureUrl);
                            }
                            final Integer _tmpTypeId;
                            if (_itemCursor.isNull(_itemIndexOfTypeId)) {
                                _tmpTypeId = null;
                            } else {
                                _tmpTypeId = _itemCursor.getInt(_itemIndexOfTypeId);
                            }
                            final Integer _tmpPromoted;
                            if (_itemCursor.isNull(_itemIndexOfPromoted)) {
                                _tmpPromoted = null;
                            } else {
                                _tmpPromoted = _itemCursor.getInt(_itemIndexOfPromoted);
                            }
                            final String _tmpPromotionLevel;
                            if (_itemCursor.isNull(_itemIndexOfPromotionLevel)) {
                                _tmpPromotionLevel = null;
                            } else {
                                _tmpPromotionLevel = _itemCursor.getString(_itemIndexOfPromotionLevel);
                            }
                            final String _tmpContentType;
                            if (_itemCursor.isNull(_itemIndexOfContentType)) {
                                _tmpContentType = null;
                            } else {
                                _tmpContentType = _itemCursor.getString(_itemIndexOfContentType);
                            }
                            final String _tmpContentContext;
                            if (_itemCursor.isNull(_itemIndexOfContentContext)) {
                                _tmpContentContext = null;
                            } else {
                                _tmpContentContext = _itemCursor.getString(_itemIndexOfContentContext);
                            }
                            final String _tmpPrimaryAction;
                            if (_itemCursor.isNull(_itemIndexOfPrimaryAction)) {
                                _tmpPrimaryAction = null;
                            } else {
                                _tmpPrimaryAction = _itemCursor.getString(_itemIndexOfPrimaryAction);
                            }
                            final String _tmpSecondaryAction;
                            if (_itemCursor.isNull(_itemIndexOfSecondaryAction)) {
                                _tmpSecondaryAction = null;
                            } else {
                                _tmpSecondaryAction = _itemCursor.getString(_itemIndexOfSecondaryAction);
                            }
                            final String _tmpItemQuickAction;
                            if (_itemCursor.isNull(_itemIndexOfItemQuickAction)) {
                                _tmpItemQuickAction = null;
                            } else {
                                _tmpItemQuickAction = _itemCursor.getString(_itemIndexOfItemQuickAction);
                            }
                            final String _tmpItemQuickActionIcon;
                            if (_itemCursor.isNull(_itemIndexOfItemQuickActionIcon)) {
                                _tmpItemQuickActionIcon = null;
                            } else {
                                _tmpItemQuickActionIcon = _itemCursor.getString(_itemIndexOfItemQuickActionIcon);
                            }
                            final String _tmpTitle;
                            if (_itemCursor.isNull(_itemIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _itemCursor.getString(_itemIndexOfTitle);
                            }
                            final String _tmpType;
                            if (_itemCursor.isNull(_itemIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _itemCursor.getString(_itemIndexOfType);
                            }
                            final String _tmpStatus;
                            if (_itemCursor.isNull(_itemIndexOfStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = _itemCursor.getString(_itemIndexOfStatus);
                            }
                            final String _tmpMeetingStatus;
                            if (_itemCursor.isNull(_itemIndexOfMeetingStatus)) {
                                _tmpMeetingStatus = null;
                            } else {
                                _tmpMeetingStatus = _itemCursor.getString(_itemIndexOfMeetingStatus);
                            }
                            final long _tmpThingId = _itemCursor.getLong(_itemIndexOfThingId);
                            final String _tmpRequestorId;
                            if (_itemCursor.isNull(_itemIndexOfRequestorId)) {
                                _tmpRequestorId = null;
                            } else {
                                _tmpRequestorId = _itemCursor.getString(_itemIndexOfRequestorId);
                            }
                            final String _tmpRequestor;
                            if (_itemCursor.isNull(_itemIndexOfRequestor)) {
                                _tmpRequestor = null;
                            } else {
                                _tmpRequestor = _itemCursor.getString(_itemIndexOfRequestor);
                            }
                            final String _tmpRecipientId;
                            if (_itemCursor.isNull(_itemIndexOfRecipientId)) {
                                _tmpRecipientId = null;
                            } else {
                                _tmpRecipientId = _itemCursor.getString(_itemIndexOfRecipientId);
                            }
                            final String _tmpRecipient;
                            if (_itemCursor.isNull(_itemIndexOfRecipient)) {
                                _tmpRecipient = null;
                            } else {
                                _tmpRecipient = _itemCursor.getString(_itemIndexOfRecipient);
                            }
                            // Decoded as getInt != 0: a stored 1 gives true, 0 gives false and
                            // NULL gives null, undoing the writer's encoding.
                            final Boolean _tmpIsRequestor;
                            if (_itemCursor.isNull(_itemIndexOfIsRequestor)) {
                                _tmpIsRequestor = null;
                            } else {
                                _tmpIsRequestor = _itemCursor.getInt(_itemIndexOfIsRequestor) != 0;
                            }
                            final String _tmpDateRangeFormatted;
                            if (_itemCursor.isNull(_itemIndexOfDateRangeFormatted)) {
                                _tmpDateRangeFormatted = null;
                            } else {
                                _tmpDateRangeFormatted = _itemCursor.getString(_itemIndexOfDateRangeFormatted);
                            }
                            final String _tmpLocation;
                            if (_itemCursor.isNull(_itemIndexOfLocation)) {
                                _tmpLocation = null;
                            } else {
                                _tmpLocation = _itemCursor.getString(_itemIndexOfLocation);
                            }
                            final String _tmpLocationName;
                            if (_itemCursor.isNull(_itemIndexOfLocationName)) {
                                _tmpLocationName = null;
                            } else {
                                _tmpLocationName = _itemCursor.getString(_itemIndexOfLocationName);
                            }
                            // attendee_count is read as a plain int, matching the writer's
                            // unchecked bind at position 31.
                            final int _tmpAttendeeCount = _itemCursor.getInt(_itemIndexOfAttendeeCount);
                            final Long _tmpDateStart;
                            if (_itemCursor.isNull(_itemIndexOfDateStart)) {
                                _tmpDateStart = null;
                            } else {
                                // Read back with getLong, so the full 64-bit value written at
                                // position 32 returns intact.
                                _tmpDateStart = _itemCursor.getLong(_itemIndexOfDateStart);
                            }
                            final Long _tmpDateEnd;
                            if (_itemCursor.isNull(_itemIndexOfDateEnd)) {
                                _tmpDateEnd = null;
                            } else {
                                _tmpDateEnd = _itemCursor.getLong(_itemIndexOfDateEnd);
                            }
                            final String _tmpTimezone;
                            if (_itemCursor.isNull(_itemIndexOfTimezone)) {
                                _tmpTimezone = null;
                            } else {
                                _tmpTimezone = _itemCursor.getString(_itemIndexOfTimezone);
                            }
                            final String _tmpColor;
                            if (_itemCursor.isNull(_itemIndexOfColor)) {
                                _tmpColor = null;
                            } else {
                                _tmpColor = _itemCursor.getString(_itemIndexOfColor);
                            }
                            final String _tmpBlockColor;
                            if (_itemCursor.isNull(_itemIndexOfBlockColor)) {
                                _tmpBlockColor = null;
                            } else {
                                _tmpBlockColor = _itemCursor.getString(_itemIndexOfBlockColor);
                            }
                            final String _tmpUrl;
                            if (_itemCursor.isNull(_itemIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _itemCursor.getString(_itemIndexOfUrl);
                            }
                            final String _tmpNativeListUrl;
                            if (_itemCursor.isNull(_itemIndexOfNativeListUrl)) {
                                _tmpNativeListUrl = null;
                            } else {
                                _tmpNativeListUrl = _itemCursor.getString(_itemIndexOfNativeListUrl);
                            }
                            final String _tmpScanId;
                            if (_itemCursor.isNull(_itemIndexOfScanId)) {
                                _tmpScanId = null;
                            } else {
                                _tmpScanId = _itemCursor.getString(_itemIndexOfScanId);
                            }
                            final String _tmpButtonText;
                            if (_itemCursor.isNull(_itemIndexOfButtonText)) {
                                _tmpButtonText = null;
                            } else {
                                _tmpButtonText = _itemCursor.getString(_itemIndexOfButtonText);
                            }
                            final String _tmpButtonTextColor;
                            if (_itemCursor.isNull(_itemIndexOfButtonTextColor)) {
                                _tmpButtonTextColor = null;
                            } else {
                                _tmpButtonTextColor = _itemCursor.getString(_itemIndexOfButtonTextColor);
                            }
                            final String _tmpDescription;
                            if (_itemCursor.isNull(_itemIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _itemCursor.getString(_itemIndexOfDescription);
                            }
                            final String _tmpDescriptionTextColor;
                            if (_itemCursor.isNull(_itemIndexOfDescriptionTextColor)) {
                                _tmpDescriptionTextColor = null;
                            } else {
                                _tmpDescriptionTextColor = _itemCursor.getString(_itemIndexOfDescriptionTextColor);
                            }
                            final String _tmpGroupStyle;
                            if (_itemCursor.isNull(_itemIndexOfGroupStyle)) {
                                _tmpGroupStyle = null;
                            } else {
                                _tmpGroupStyle = _itemCursor.getString(_itemIndexOfGroupStyle);
                            }
                            final AgendaFilterData _tmpAgendaFilter;
                            // A filter object is built only if at least one of the four agenda
                            // columns is non-NULL. For example, when date holds text and the other
                            // three are NULL, the item still gets a filter. Its date list comes
                            // from that text, and the other three come from toStringList(null).
                            if (!(_itemCursor.isNull(_itemIndexOfDate) && _itemCursor.isNull(_itemIndexOfTrack) && _itemCursor.isNull(_itemIndexOfStage) && _itemCursor.isNull(_itemIndexOfTag))) {
                                final String _tmpDateText;
                                if (_itemCursor.isNull(_itemIndexOfDate)) {
                                    _tmpDateText = null;
                                } else {
                                    _tmpDateText = _itemCursor.getString(_itemIndexOfDate);
                                }
                                // Each of the four conversions goes through loadConverter; after
                                // the first call ever, that costs only a lock and a field read.
                                final List<String> _tmpDate = loadConverter().toStringList(_tmpDateText);
                                final String _tmpTrackText;
                                if (_itemCursor.isNull(_itemIndexOfTrack)) {
                                    _tmpTrackText = null;
                                } else {
                                    _tmpTrackText = _itemCursor.getString(_itemIndexOfTrack);
                                }
                                final List<String> _tmpTrack = loadConverter().toStringList(_tmpTrackText);
                                final String _tmpStageText;
                                if (_itemCursor.isNull(_itemIndexOfStage)) {
                                    _tmpStageText = null;
                                } else {
                                    _tmpStageText = _itemCursor.getString(_itemIndexOfStage);
                                }
                                final List<String> _tmpStage = loadConverter().toStringList(_tmpStageText);
                                final String _tmpTagText;
                                if (_itemCursor.isNull(_itemIndexOfTag)) {
                                    _tmpTagText = null;
                                } else {
                                    _tmpTagText = _itemCursor.getString(_itemIndexOfTag);
                                }
                                final List<String> _tmpTag = loadConverter().toStringList(_tmpTagText);
                                // All four lists go into the constructor, null or not, in date,
                                // track, stage, tag order, matching the order in which the writer
                                // converts them.
                                final AgendaFilterData _tmpAgendaFilterValue = new AgendaFilterData(_tmpDate, _tmpTrack, _tmpStage, _tmpTag);
                                _tmpAgendaFilter = _tmpAgendaFilterValue;
                            } else {
                                _tmpAgendaFilter = null;
                            }
                            // The arguments follow the item table's column order, ending with the
                            // rebuilt filter. Adding or moving a column means changing the insert
                            // SQL, the bind positions, the index lookups and this call together.
                            final BlockItem _item = new BlockItem(_tmpId, _tmpBlockId, _tmpItemId, _tmpName, _tmpHeadline, _tmpThumbnailUrl, _tmpPictureUrl, _tmpMobilePictureUrl, _tmpTypeId, _tmpPromoted, _tmpPromotionLevel, _tmpContentType, _tmpContentContext, _tmpPrimaryAction, _tmpSecondaryAction, _tmpItemQuickAction, _tmpItemQuickActionIcon, _tmpTitle, _tmpType, _tmpStatus, _tmpMeetingStatus, _tmpThingId, _tmpRequestorId, _tmpRequestor, _tmpRecipientId, _tmpRecipient, _tmpIsRequestor, _tmpDateRangeFormatted, _tmpLocation, _tmpLocationName, _tmpAttendeeCount, _tmpDateStart, _tmpDateEnd, _tmpTimezone, _tmpColor, _tmpBlockColor, _tmpUrl, _tmpNativeListUrl, _tmpScanId, _tmpButtonText, _tmpButtonTextColor, _tmpDescription, _tmpDescriptionTextColor, _tmpGroupStyle, _tmpAgendaFilter);
                            // Groups items by block_id, creating a list the first time an id is
                            // seen. For example, items with block_id 5, 9 and 5, read in id order,
                            // leave the map holding 5 with two items and 9 with one.
                            ArrayList<BlockItem> _list = _itemsByBlock.get(_item.getBlockId());
                            if (_list == null) {
                                _list = new ArrayList<BlockItem>();
                                _itemsByBlock.put(_item.getBlockId(), _list);
                            }
                            _list.add(_item);
                        }
                    } finally {
                        // Closed before the block query runs, so the two cursors are never open at
                        // once. It is also closed when mapping a row throws.
                        _itemCursor.close();
                    }
                    // The second read within the same transaction; the block cursor is mapped row
                    // by row into the result.
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        // Block column positions are resolved once by name, with the same
                        // throw-on-missing rule as for items.
                        final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
                        final int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "container_id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text");
                        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
                        final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_url");
                        final int _cursorIndexOfMobilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_picture_url");
                        final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
                        final int _cursorIndexOfBlockColor = CursorUtil.getColumnIndexOrThrow(_cursor, "block_color");
                        final int _cursorIndexOfBlockBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "block_background_color");
                        final int _cursorIndexOfButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "button_color");
                        final int _cursorIndexOfButtonTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text_color");
                        final int _cursorIndexOfTitleTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "title_text_color");
                        final int _cursorIndexOfSubtitleTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_text_color");
                        final int _cursorIndexOfDescriptionTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "description_text_color");
                        final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
                        final int _cursorIndexOfNoDataDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "no_data_display");
                        final int _cursorIndexOfErrorDataDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "error_data_display");
                        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                        final int _cursorIndexOfContentContext = CursorUtil.getColumnIndexOrThrow(_cursor, "content_context");
                        final int _cursorIndexOfPrimaryAction = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_action");
                        final int _cursorIndexOfSecondaryAction = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_action");
                        final int _cursorIndexOfQuickAction = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_action");
                        final int _cursorIndexOfQuickActionIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_action_icon");
                        final int _cursorIndexOfShowSummaryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_summary_count");
                        final int _cursorIndexOfRefreshInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_interval");
                        final int _cursorIndexOfSponsorLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_level");
                        final int _cursorIndexOfNativeListUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "native_list_url");
                        final int _cursorIndexOfDisplayStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "display_style");
                        final int _cursorIndexOfGroupStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "group_style");
                        final int _cursorIndexOfColumnOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "column_order");
                        final int _cursorIndexOfRowOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "row_order");
                        final int _cursorIndexOfPageOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "page_order");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                        final int _cursorIndexOfScanId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_id");
                        final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "date_format");
                        final int _cursorIndexOfTimeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "time_format");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                        final int _cursorIndexOfTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "track");
                        final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
                        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                        // Presized with the cursor's row count, so adding one entry per row never
                        // makes the list grow.
                        final List<BlockWithItems> _result = new ArrayList<BlockWithItems>(_cursor.getCount());
                        // Each block row adds exactly one BlockWithItems, so the result has one
                        // entry per block and is empty when the table is empty.
                        while (_cursor.moveToNext()) {
                            final long _tmpBlockId = _cursor.getLong(_cursorIndexOfBlockId);
                            final long _tmpContainerId = _cursor.getLong(_cursorIndexOfContainerId);
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpSubtitle;
                            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                                _tmpSubtitle = null;
                            } else {
                                _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpButtonText;
                            if (_cursor.isNull(_cursorIndexOfButtonText)) {
                                _tmpButtonText = null;
                            } else {
                                _tmpButtonText = _cursor.getString(_cursorIndexOfButtonText);
                            }
                            final String _tmpThumbnailUrl;
                            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                                _tmpThumbnailUrl = null;
                            } else {
                                _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                            }
                            final String _tmpPictureUrl;
                            if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
                                _tmpPictureUrl = null;
                            } else {
                                _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                            }
                            final String _tmpMobilePictureUrl;
                            if (_cursor.isNull(_cursorIndexOfMobilePictureUrl)) {
                                _tmpMobilePictureUrl = null;
                            } else {
                                _tmpMobilePictureUrl = _cursor.getString(_cursorIndexOfMobilePictureUrl);
                            }
                            final String _tmpVideoUrl;
                            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                                _tmpVideoUrl = null;
                            } else {
                                _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                            }
                            final String _tmpBlockColor;
                            if (_cursor.isNull(_cursorIndexOfBlockColor)) {
                                _tmpBlockColor = null;
                            } else {
                                _tmpBlockColor = _cursor.getString(_cursorIndexOfBlockColor);
                            }
                            final String _tmpBlockBackgroundColor;
                            if (_cursor.isNull(_cursorIndexOfBlockBackgroundColor)) {
                                _tmpBlockBackgroundColor = null;
                            } else {
                                _tmpBlockBackgroundColor = _cursor.getString(_cursorIndexOfBlockBackgroundColor);
                            }
                            final String _tmpButtonColor;
                            if (_cursor.isNull(_cursorIndexOfButtonColor)) {
                                _tmpButtonColor = null;
                            } else {
                                _tmpButtonColor = _cursor.getString(_cursorIndexOfButtonColor);
                            }
                            final String _tmpButtonTextColor;
                            if (_cursor.isNull(_cursorIndexOfButtonTextColor)) {
                                _tmpButtonTextColor = null;
                            } else {
                                _tmpButtonTextColor = _cursor.getString(_cursorIndexOfButtonTextColor);
                            }
                            final String _tmpTitleTextColor;
                            if (_cursor.isNull(_cursorIndexOfTitleTextColor)) {
                                _tmpTitleTextColor = null;
                            } else {
                                _tmpTitleTextColor = _cursor.getString(_cursorIndexOfTitleTextColor);
                            }
                            final String _tmpSubtitleTextColor;
                            if (_cursor.isNull(_cursorIndexOfSubtitleTextColor)) {
                                _tmpSubtitleTextColor = null;
                            } else {
                                _tmpSubtitleTextColor = _cursor.getString(_cursorIndexOfSubtitleTextColor);
                            }
                            final String _tmpDescriptionTextColor;
                            if (_cursor.isNull(_cursorIndexOfDescriptionTextColor)) {
                                _tmpDescriptionTextColor = null;
                            } else {
                                _tmpDescriptionTextColor = _cursor.getString(_cursorIndexOfDescriptionTextColor);
                            }
                            final String _tmpIconColor;
                            if (_cursor.isNull(_cursorIndexOfIconColor)) {
                                _tmpIconColor = null;
                            } else {
                                _tmpIconColor = _cursor.getString(_cursorIndexOfIconColor);
                            }
                            final String _tmpNoDataDisplay;
                            if (_cursor.isNull(_cursorIndexOfNoDataDisplay)) {
                                _tmpNoDataDisplay = null;
                            } else {
                                _tmpNoDataDisplay = _cursor.getString(_cursorIndexOfNoDataDisplay);
                            }
                            final String _tmpErrorDataDisplay;
                            if (_cursor.isNull(_cursorIndexOfErrorDataDisplay)) {
                                _tmpErrorDataDisplay = null;
                            } else {
                                _tmpErrorDataDisplay = _cursor.getString(_cursorIndexOfErrorDataDisplay);
                            }
                            final String _tmpContentType;
                            if (_cursor.isNull(_cursorIndexOfContentType)) {
                                _tmpContentType = null;
                            } else {
                                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                            }
                            final String _tmpContentContext;
                            if (_cursor.isNull(_cursorIndexOfContentContext)) {
                                _tmpContentContext = null;
                            } else {
                                _tmpContentContext = _cursor.getString(_cursorIndexOfContentContext);
                            }
                            final String _tmpPrimaryAction;
                            if (_cursor.isNull(_cursorIndexOfPrimaryAction)) {
                                _tmpPrimaryAction = null;
                            } else {
                                _tmpPrimaryAction = _cursor.getString(_cursorIndexOfPrimaryAction);
                            }
                            final String _tmpSecondaryAction;
                            if (_cursor.isNull(_cursorIndexOfSecondaryAction)) {
                                _tmpSecondaryAction = null;
                            } else {
                                _tmpSecondaryAction = _cursor.getString(_cursorIndexOfSecondaryAction);
                            }
                            final String _tmpQuickAction;
                            if (_cursor.isNull(_cursorIndexOfQuickAction)) {
                                _tmpQuickAction = null;
                            } else {
                                _tmpQuickAction = _cursor.getString(_cursorIndexOfQuickAction);
                            }
                            final String _tmpQuickActionIcon;
                            if (_cursor.isNull(_cursorIndexOfQuickActionIcon)) {
                                _tmpQuickActionIcon = null;
                            } else {
                                _tmpQuickActionIcon = _cursor.getString(_cursorIndexOfQuickActionIcon);
                            }
                            final Boolean _tmpShowSummaryCount;
                            if (_cursor.isNull(_cursorIndexOfShowSummaryCount)) {
                                _tmpShowSummaryCount = null;
                            } else {
                                // Uses the same nonzero-is-true decoding as is_requestor on items.
                                _tmpShowSummaryCount = _cursor.getInt(_cursorIndexOfShowSummaryCount) != 0;
                            }
                            final String _tmpRefreshInterval;
                            if (_cursor.isNull(_cursorIndexOfRefreshInterval)) {
                                _tmpRefreshInterval = null;
                            } else {
                                _tmpRefreshInterval = _cursor.getString(_cursorIndexOfRefreshInterval);
                            }
                            final Integer _tmpSponsorLevel;
                            if (_cursor.isNull(_cursorIndexOfSponsorLevel)) {
                                _tmpSponsorLevel = null;
                            } else {
                                _tmpSponsorLevel = _cursor.getInt(_cursorIndexOfSponsorLevel);
                            }
                            final String _tmpNativeListUrl;
                            if (_cursor.isNull(_cursorIndexOfNativeListUrl)) {
                                _tmpNativeListUrl = null;
                            } else {
                                _tmpNativeListUrl = _cursor.getString(_cursorIndexOfNativeListUrl);
                            }
                            final String _tmpDisplayStyle;
                            if (_cursor.isNull(_cursorIndexOfDisplayStyle)) {
                                _tmpDisplayStyle = null;
                            } else {
                                _tmpDisplayStyle = _cursor.getString(_cursorIndexOfDisplayStyle);
                            }
                            final String _tmpGroupStyle;
                            if (_cursor.isNull(_cursorIndexOfGroupStyle)) {
                                _tmpGroupStyle = null;
                            } else {
                                _tmpGroupStyle = _cursor.getString(_cursorIndexOfGroupStyle);
                            }
                            final Integer _tmpColumnOrder;
                            if (_cursor.isNull(_cursorIndexOfColumnOrder)) {
                                _tmpColumnOrder = null;
                            } else {
                                _tmpColumnOrder = _cursor.getInt(_cursorIndexOfColumnOrder);
                            }
                            // row_order is read as a plain int, matching the block writer's
                            // unchecked bind at position 34.
                            final int _tmpRowOrder = _cursor.getInt(_cursorIndexOfRowOrder);
                            final Integer _tmpPageOrder;
                            if (_cursor.isNull(_cursorIndexOfPageOrder)) {
                                _tmpPageOrder = null;
                            } else {
                                _tmpPageOrder = _cursor.getInt(_cursorIndexOfPageOrder);
                            }
                            final String _tmpUrl;
                            if (_cursor.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                            }
                            final String _tmpScanId;
                            if (_cursor.isNull(_cursorIndexOfScanId)) {
                                _tmpScanId = null;
                            } else {
                                _tmpScanId = _cursor.getString(_cursorIndexOfScanId);
                            }
                            final String _tmpDateFormat;
                            if (_cursor.isNull(_cursorIndexOfDateFormat)) {
                                _tmpDateFormat = null;
                            } else {
                                _tmpDateFormat = _cursor.getString(_cursorIndexOfDateFormat);
                            }
                            final String _tmpTimeFormat;
                            if (_cursor.isNull(_cursorIndexOfTimeFormat)) {
                                _tmpTimeFormat = null;
                            } else {
                                _tmpTimeFormat = _cursor.getString(_cursorIndexOfTimeFormat);
                            }
                            final AgendaFilterData _tmpAgendaFilter;
                            // Same rule as for items: four NULL agenda columns give a null filter,
                            // and any one that is set gives a filter built from all four.
                            if (!(_cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTrack) && _cursor.isNull(_cursorIndexOfStage) && _cursor.isNull(_cursorIndexOfTag))) {
                                final String _tmpDateText;
                                if (_cursor.isNull(_cursorIndexOfDate)) {
                                    _tmpDateText = null;
                                } else {
                                    _tmpDateText = _cursor.getString(_cursorIndexOfDate);
                                }
                                final List<String> _tmpDate = loadConverter().toStringList(_tmpDateText);
                                final String _tmpTrackText;
                                if (_cursor.isNull(_cursorIndexOfTrack)) {
                                    _tmpTrackText = null;
                                } else {
                                    _tmpTrackText = _cursor.getString(_cursorIndexOfTrack);
                                }
                                final List<String> _tmpTrack = loadConverter().toStringList(_tmpTrackText);
                                final String _tmpStageText;
                                if (_cursor.isNull(_cursorIndexOfStage)) {
                                    _tmpStageText = null;
                                } else {
                                    _tmpStageText = _cursor.getString(_cursorIndexOfStage);
                                }
                                final List<String> _tmpStage = loadConverter().toStringList(_tmpStageText);
                                final String _tmpTagText;
                                if (_cursor.isNull(_cursorIndexOfTag)) {
                                    _tmpTagText = null;
                                } else {
                                    _tmpTagText = _cursor.getString(_cursorIndexOfTag);
                                }
                                final List<String> _tmpTag = loadConverter().toStringList(_tmpTagText);
                                final AgendaFilterData _tmpAgendaFilterValue = new AgendaFilterData(_tmpDate, _tmpTrack, _tmpStage, _tmpTag);
                                _tmpAgendaFilter = _tmpAgendaFilterValue;
                            } else {
                                _tmpAgendaFilter = null;
                            }
                            // Forty constructor arguments: the 39 scalar columns in table order,
                            // then the filter that the four agenda columns were folded into. Keep
                            // this in step with the block insert SQL and its bind positions.
                            final BlockData _item = new BlockData(_tmpBlockId, _tmpContainerId, _tmpTitle, _tmpSubtitle, _tmpDescription, _tmpButtonText, _tmpThumbnailUrl, _tmpPictureUrl, _tmpMobilePictureUrl, _tmpVideoUrl, _tmpBlockColor, _tmpBlockBackgroundColor, _tmpButtonColor, _tmpButtonTextColor, _tmpTitleTextColor, _tmpSubtitleTextColor, _tmpDescriptionTextColor, _tmpIconColor, _tmpNoDataDisplay, _tmpErrorDataDisplay, _tmpContentType, _tmpContentContext, _tmpPrimaryAction, _tmpSecondaryAction, _tmpQuickAction, _tmpQuickActionIcon, _tmpShowSummaryCount, _tmpRefreshInterval, _tmpSponsorLevel, _tmpNativeListUrl, _tmpDisplayStyle, _tmpGroupStyle, _tmpColumnOrder, _tmpRowOrder, _tmpPageOrder, _tmpUrl, _tmpScanId, _tmpDateFormat, _tmpTimeFormat, _tmpAgendaFilter);
                            // Finds this block's items by its own block_id. Items grouped under an
                            // id that no block row carries are not attached to anything and do not
                            // appear in the result.
                            ArrayList<BlockItem> _items = _itemsByBlock.get(_item.getBlockId());
                            if (_items == null) {
                                // A block with no items gets a fresh empty list rather than null,
                                // so every BlockWithItems carries a list.
                                _items = new ArrayList<BlockItem>();
                            }
                            _result.add(new BlockWithItems(_item, _items));
                        }
                        // Reached only after both cursors are fully mapped. Nothing was written,
                        // so marking success simply ends the read transaction normally instead of
                        // as a rollback.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Closed on every path, including a throw while mapping a block row.
                        _cursor.close();
                    }
                } finally {
                    // Runs even when reading or mapping throws, so a failed refresh never leaves
                    // the transaction open.
                    database.endTransaction();
                }
            }

            // The queries are reused on every refresh, so they are only released with the callable
            @Override
            protected void finalize() {
                // Each release returns the query to Room's shared pool, after which it must not be
                // bound or run again. finalize runs only when the garbage collector reaches the
                // callable, so the release can come long after the last refresh.
                _statement.release();
                _itemStatement.release();
            }
        });
    }

    // Runs the inherited implementation inside a database transaction
    @Override
    public Object syncSchedules(final long timestamp, final List<BlockWithItems> blocks, final Continuation<? super Unit> $completion) {
        // The lambda calls ScheduleSyncerImpl.super.syncSchedules, the inherited body, not this
        // override; calling syncSchedules without super would re-enter this method and recurse.
        // withTransaction suspends until that body finishes, and Room DAO calls it makes on this
        // database join the same transaction. A throw anywhere inside therefore rolls all of them
        // back together.
        return RoomDatabaseKt.withTransaction(database, continuation -> ScheduleSyncerImpl.super.syncSchedules(timestamp, blocks, (Continuation<? super Unit>) continuation), $completion);
    }

    // Type converters this DAO needs from the database
    public static List<Class<?>> getRequiredConverters() {
        // Lists DatabaseCallback, the one converter class this DAO uses and the same class
        // loadConverter asks the database for.
        return Arrays.<Class<?>>asList(DatabaseCallback.class);
    }
}
