/*
 * Lays out the SQLite schema of a Room database with nine tables and hands out one shared DAO
 * object per DAO interface. createOpenHelper builds a RoomOpenHelper delegate whose methods
 * create, drop, open and check those tables, and the configuration's helper factory wraps that
 * delegate into the helper the database opens. Each DAO getter builds its implementation once
 * under the instance lock, passes it this database and caches it in a volatile field, so every DAO
 * is bound to this one database object. createInvalidationTracker lists the same tables so that
 * observers learn of writes. clearAllTables empties them in one transaction, then checkpoints and
 * vacuums the file.
 */
package com.zenredor.database;

import app.storage.ConfigDao;
import app.storage.ConfigDaoImpl;
import app.storage.ContainerDao;
import app.storage.ContainerDaoImpl;
import app.storage.ItemSyncSource;
import app.storage.LeadDao;
import app.storage.LeadDaoImpl;
import app.storage.NotificationDao;
import app.storage.ProgramSyncSource;
import app.storage.RemoteKeysDao;
import app.storage.RemoteKeysDaoImpl;
import app.storage.ScheduleSyncer;
import app.storage.ScheduleSyncerImpl;
import app.storage.TicketDao;
import app.storage.UserDao;
import app.storage.UserDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Concrete database class whose fields cache one instance each of eight DAO implementations. Its
 * methods fill in the schema, migration, converter and tracker hooks that RoomDatabase asks a
 * subclass for. The raw List, Map and Set types in those hooks would otherwise raise unchecked
 * warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GripDatabase_Impl extends GripDatabase {
  // Holds the LeadDao returned by teamDao and stays null until the first call. It is volatile
  // so that the unlocked read in the getter sees a fully constructed instance.
  private volatile LeadDao userFeedBlockDao;

  // Holds the RemoteKeysDaoImpl returned by getRemoteKeysDao. It stays null until the first call
  // and is volatile for the same unlocked read as the field above.
  private volatile RemoteKeysDao remoteKeysDao;

  // Holds the ScheduleSyncerImpl returned by getScheduleSyncer. It is set on the first call and
  // only assigned again while it is still null, so it is never replaced.
  private volatile ScheduleSyncer thingDao;

  // Holds the TicketDao built by getProgramSyncSource, typed as the ProgramSyncSource interface
  // that getter returns.
  private volatile ProgramSyncSource ticketDao;

  // Holds the NotificationDao built by getItemSyncSource, typed as ItemSyncSource. It stays null
  // until that getter first runs.
  private volatile ItemSyncSource containerDao;

  // Holds the UserDaoImpl returned by userDao and stays null until the first call.
  private volatile UserDao applicationConfigDao;

  // Holds the ContainerDaoImpl returned by getDao2 and stays null until the first call.
  private volatile ContainerDao containerDaoInstance;

  // Holds the ConfigDaoImpl returned by getConfigDao. Like the other seven cached fields, it is
  // written only inside synchronized(this).
  private volatile ConfigDao configDao;

  // Builds the open helper that creates, opens and validates the schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Three places describe the same nine tables: the schema text in createAllTables, the expected tables in onValidateSchema,
    // and the table list in the tracker at the end of this class. A column, index or table added
    // in one place has to be added to the other two, or onValidateSchema reports a mismatch.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(56) {
      // Creates all tables.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every Leads column except user_image is NOT NULL, so an insert that leaves any other
        // column null fails with a constraint error instead of storing a partial lead.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Leads` (`id` INTEGER NOT NULL, `connection_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `user` TEXT NOT NULL, `user_image` TEXT, `date_timestamp` INTEGER NOT NULL, `date` TEXT NOT NULL, `message_raw` TEXT NOT NULL, `message` TEXT NOT NULL, `is_me` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // COLLATE NOCASE makes RemoteKeys ids compare without regard to letter case. For example,
        // "Feed" and "feed" are the same primary key, so inserting the second collides with the
        // first. next_page_key may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteKeys` (`id` TEXT NOT NULL COLLATE NOCASE, `next_page_key` INTEGER, PRIMARY KEY(`id`))");
        // UserFeedBlocks is keyed by block_id, which the item table's foreign key refers to.
        // container_id is required but has no foreign key, so a block may name a container id that
        // has no Container row. Only block_id, container_id and row_order are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserFeedBlocks` (`block_id` INTEGER NOT NULL, `container_id` INTEGER NOT NULL, `title` TEXT, `subtitle` TEXT, `description` TEXT, `button_text` TEXT, `thumbnail_url` TEXT, `picture_url` TEXT, `mobile_picture_url` TEXT, `video_url` TEXT, `block_color` TEXT, `block_background_color` TEXT, `button_color` TEXT, `button_text_color` TEXT, `title_text_color` TEXT, `subtitle_text_color` TEXT, `description_text_color` TEXT, `icon_color` TEXT, `no_data_display` TEXT, `error_data_display` TEXT, `content_type` TEXT, `content_context` TEXT, `primary_action` TEXT, `secondary_action` TEXT, `quick_action` TEXT, `quick_action_icon` TEXT, `show_summary_count` INTEGER, `refresh_interval` TEXT, `sponsor_level` INTEGER, `native_list_url` TEXT, `display_style` TEXT, `group_style` TEXT, `column_order` INTEGER, `row_order` INTEGER NOT NULL, `page_order` INTEGER, `url` TEXT, `scan_id` TEXT, `date_format` TEXT, `time_format` TEXT, `date` TEXT, `track` TEXT, `stage` TEXT, `tag` TEXT, PRIMARY KEY(`block_id`))");
        // With foreign keys on (see onOpen), deleting a UserFeedBlocks row also deletes its items.
        // Changing a block's block_id rewrites the block_id of its items. An item whose block_id
        // matches no block is rejected. AUTOINCREMENT keeps the ids of deleted items from being
        // handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserFeedBlockItems` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `block_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `name` TEXT, `headline` TEXT, `thumbnail_url` TEXT, `picture_url` TEXT, `mobile_picture_url` TEXT, `type_id` INTEGER, `promoted` INTEGER, `promotion_level` TEXT, `content_type` TEXT, `content_context` TEXT, `primary_action` TEXT, `secondary_action` TEXT, `item_quick_action` TEXT, `item_quick_action_icon` TEXT, `title` TEXT, `type` TEXT, `status` TEXT, `meeting_status` TEXT, `thing_id` INTEGER NOT NULL, `requestor_id` TEXT, `requestor` TEXT, `recipient_id` TEXT, `recipient` TEXT, `is_requestor` INTEGER, `date_range_formatted` TEXT, `location` TEXT, `location_name` TEXT, `attendee_count` INTEGER NOT NULL, `date_start` INTEGER, `date_end` INTEGER, `timezone` TEXT, `color` TEXT, `block_color` TEXT, `url` TEXT, `native_list_url` TEXT, `scan_id` TEXT, `button_text` TEXT, `button_text_color` TEXT, `description` TEXT, `description_text_color` TEXT, `group_style` TEXT, `date` TEXT, `track` TEXT, `stage` TEXT, `tag` TEXT, FOREIGN KEY(`block_id`) REFERENCES `UserFeedBlocks`(`block_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The index on UserFeedBlockItems.block_id lets SQLite find a block's items without
        // scanning the whole table, both when a cascade runs and when a query filters by block. It
        // is also listed in onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserFeedBlockItems_block_id` ON `UserFeedBlockItems` (`block_id`)");
        // AUTOINCREMENT makes SQLite record the largest ticket id used in its sqlite_sequence
        // table, so the id of a deleted ticket is not handed out again. fair and username are the
        // only other required columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tickets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fair` TEXT NOT NULL, `username` TEXT NOT NULL, `name` TEXT, `first_name` TEXT, `last_name` TEXT, `company` TEXT, `status` TEXT, `barcode` TEXT, `transport_pdf_url` TEXT, `order_date` TEXT)");
        // Notifications use the same AUTOINCREMENT id scheme. action_flag, date_created and
        // read_flag are NOT NULL, and thing_id and container_id are TEXT columns in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action` TEXT, `action_parameters` TEXT, `action_flag` INTEGER NOT NULL, `application_id` INTEGER, `message` TEXT, `broadcast_id` TEXT, `url` TEXT, `date_created` INTEGER NOT NULL, `thing_id` TEXT, `reason` TEXT, `container_id` TEXT, `read_flag` INTEGER NOT NULL, `pushed` INTEGER, `uuid` TEXT, `picture_url` TEXT)");
        // Thing.id is the only primary key declared without NOT NULL, and active is the only
        // column with a DEFAULT. Both details show up again in the expected columns in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Thing` (`id` INTEGER, `active` INTEGER DEFAULT 0, `action_needed_meetings` INTEGER, `can_meet` INTEGER, `can_swipe` INTEGER, `company_name` TEXT, `current_container_id` INTEGER, `email` TEXT, `first_name` TEXT, `headline` TEXT, `hero_picture_url` TEXT, `job_industry` TEXT, `job_title` TEXT, `last_name` TEXT, `location` TEXT, `name` TEXT, `phone_number` TEXT, `picture_url` TEXT, `positions` TEXT, `summary` TEXT, `type_id` INTEGER, `unread_mesages_count` INTEGER, `click2connect_id` TEXT NOT NULL, `qr_code_id` TEXT, `default_meeting_external_location_id` TEXT, `default_meeting_location_name` TEXT, `did_answer_yes` INTEGER, `facebook` TEXT, `groups` TEXT, `linkedin` TEXT, `onboarding_seen` INTEGER, `promoted` INTEGER, `relationships` TEXT, `rtm` TEXT, `sessions` TEXT, `twitter` TEXT, `type_category` TEXT, `type_key` TEXT, `type_key_translation` TEXT, `website` TEXT, PRIMARY KEY(`id`))");
        // This index covers the primary key column a second time. It is still listed in the
        // expected indices of Thing in onValidateSchema, so removing it here alone makes validation fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Thing_id` ON `Thing` (`id`)");
        // Container is keyed by an id supplied on insert, with no AUTOINCREMENT. Apart from id,
        // every column may be null, including all the theme colour strings and the crowd_connect
        // values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Container` (`id` INTEGER NOT NULL, `allow_virtual_meeting_room` INTEGER, `allow_virtual_meeting_start_before` INTEGER, `color` TEXT, `date_end` INTEGER, `date_format` TEXT, `date_start` INTEGER, `default_access` TEXT, `extensions` TEXT, `external_venue_id` TEXT, `format` TEXT, `has_sessions` INTEGER, `home_feed_banner_url` TEXT, `name` TEXT, `display_name` TEXT, `picture_url` TEXT, `sponsor_logo` TEXT, `thumbnail_url` TEXT, `time_format` TEXT, `dialog_title` TEXT, `dialog_text` TEXT, `login_btn_text` TEXT, `buy_ticket_btn_text` TEXT, `buy_ticket_btn_link` TEXT, `hosted_buyer` TEXT, `has_feed` INTEGER, `home_page_background_color` TEXT, `theme_primary_color` TEXT, `theme_primary_text_icon_color` TEXT, `theme_nav_bg_color` TEXT, `theme_nav_text_icon_color` TEXT, `theme_main_bg_color` TEXT, `theme_main_text_icon_color` TEXT, `theme_content_bg_color` TEXT, `theme_content_text_icon_color` TEXT, `crowd_connect_key` TEXT, `crowd_connect_secret` TEXT, `crowd_connect_token` TEXT, `show_powered_by_grip` INTEGER, `virtual_meeting_room_provider` TEXT, `contact_sharing_options` TEXT, `privacy_url` TEXT, `chat_permission` INTEGER, `scan_permission` INTEGER, `blocked` INTEGER, `text` TEXT, `link` TEXT, `link_label` TEXT, PRIMARY KEY(`id`))");
        // ApplicationConfig uses an AUTOINCREMENT id with four nullable text columns, so nothing
        // in the schema limits it to a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ApplicationConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `application_id` TEXT, `application_name` TEXT, `token` TEXT, `grip_cdp_token` TEXT)");
        // room_master_table is not one of the entity tables. It is absent from dropAllTables, the
        // tracker list and clearAllTables, and IF NOT EXISTS lets this statement run again after a
        // destructive rebuild without error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps the single row keyed 42 and overwrites its hash on every call,
        // so running createAllTables again never adds a second row. The stored string is the first
        // string passed to the RoomOpenHelper constructor, and the helper reads this row back when
        // opening and compares the two.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bed04238c8a019d2363914404d6a3be6')");
      }

      // Drops all tables and notifies the callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This drop list mirrors the creates in createAllTables. A table added there but missing here survives
        // this method.
        _db.execSQL("DROP TABLE IF EXISTS `Leads`");
        // IF EXISTS turns each drop into a no-op when the table is already gone, so a partly built
        // database can still be cleared. Dropping a table also drops its indices, so
        // index_Thing_id and the block_id index need no DROP INDEX of their own.
        _db.execSQL("DROP TABLE IF EXISTS `RemoteKeys`");
        _db.execSQL("DROP TABLE IF EXISTS `UserFeedBlocks`");
        _db.execSQL("DROP TABLE IF EXISTS `UserFeedBlockItems`");
        _db.execSQL("DROP TABLE IF EXISTS `Tickets`");
        _db.execSQL("DROP TABLE IF EXISTS `Notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `Thing`");
        _db.execSQL("DROP TABLE IF EXISTS `Container`");
        _db.execSQL("DROP TABLE IF EXISTS `ApplicationConfig`");
        // onDestructiveMigration is sent only after all nine drops, so a callback sees the
        // database with the tables already gone. When the callback list is null the loop is
        // skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = GripDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards to each callback's onCreate; nothing is done to the database here.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Each registered callback gets onCreate with the same handle, in list order. The list
        // size is read once before the loop, the same pattern used in dropAllTables and onOpen.
        final List<? extends RoomDatabase.Callback> _callbacks = GripDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the handle, turns on foreign keys, calls internalInitInvalidationTracker, and then calls each callback's onOpen, in
      // that order.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first, so the field is already set when internalInitInvalidationTracker and the callbacks run.
        GripDatabase_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker is prepared on this handle before any callback's onOpen runs, so it is ready
        // on this connection by the time callbacks can issue queries.
        GripDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = GripDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing runs after migrations. Whether the migrations left the tables right is decided by
      // onValidateSchema, not here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Do nothing
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // DBUtil.dropFtsSyncTriggers removes full-text-search sync triggers before migrations
        // change tables. This schema declares no FTS table, which agrees with the empty
        // shadow-table map in createInvalidationTracker.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares every expected table with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Each entry mirrors a column of the CREATE statement in createAllTables. The third argument is true
        // exactly for NOT NULL columns. The fourth is 1 for the primary key column and 0
        // otherwise. The fifth is the DEFAULT text, or null when there is none. Example:
        // user_image is the only Leads column without NOT NULL, so it alone has false.
        final HashMap<String, TableInfo.Column> _columnsLeads = new HashMap<String, TableInfo.Column>(11);
        _columnsLeads.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLeads.put("connection_id", new TableInfo.Column("connection_id", "TEXT", true, 0, null, 1));
        _columnsLeads.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        _columnsLeads.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        _columnsLeads.put("user_image", new TableInfo.Column("user_image", "TEXT", false, 0, null, 1));
        _columnsLeads.put("date_timestamp", new TableInfo.Column("date_timestamp", "INTEGER", true, 0, null, 1));
        _columnsLeads.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsLeads.put("message_raw", new TableInfo.Column("message_raw", "TEXT", true, 0, null, 1));
        _columnsLeads.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsLeads.put("is_me", new TableInfo.Column("is_me", "INTEGER", true, 0, null, 1));
        _columnsLeads.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        // Leads has no foreign keys and no indices, so both expected sets are empty. The live
        // table must then have none either for the comparison to succeed.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeads = new TableInfo("Leads", _columnsLeads, _foreignKeysLeads, _indicesLeads);
        final TableInfo _existingLeads = TableInfo.read(_db, "Leads");
        // The check stops at the first table that differs, so a difference in Leads hides any
        // later difference in the other eight tables. Once Leads matches, the next differing table
        // is reported on the following open.
        if (!_infoLeads.equals(_existingLeads)) {
          // The message names the table and its entity class and prints both descriptions. This is
          // the text a maintainer sees when the stored Leads table differs from what the code
          // expects.
          return new RoomOpenHelper.ValidationResult(false, "Leads(com.zenredor.database.entity.lead.LeadEntity).\n"
                  + " Expected:\n" + _infoLeads + "\n"
                  + " Found:\n" + _existingLeads);
        }
        // RemoteKeys has two columns. The id entry records TEXT and primary key but has no slot
        // for the NOCASE collation, so changing the collation only in createAllTables would not be
        // caught here.
        final HashMap<String, TableInfo.Column> _columnsRemoteKeys = new HashMap<String, TableInfo.Column>(2);
        _columnsRemoteKeys.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRemoteKeys.put("next_page_key", new TableInfo.Column("next_page_key", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteKeys = new TableInfo("RemoteKeys", _columnsRemoteKeys, _foreignKeysRemoteKeys, _indicesRemoteKeys);
        final TableInfo _existingRemoteKeys = TableInfo.read(_db, "RemoteKeys");
        if (!_infoRemoteKeys.equals(_existingRemoteKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "RemoteKeys(com.zenredor.database.entity.RemoteKey).\n"
                  + " Expected:\n" + _infoRemoteKeys + "\n"
                  + " Found:\n" + _existingRemoteKeys);
        }
        // UserFeedBlocks has 43 columns, the number given as the map's initial capacity. The
        // capacity only sizes the map, so a wrong count changes nothing in the comparison.
        // block_id, container_id and row_order are the entries marked true.
        final HashMap<String, TableInfo.Column> _columnsUserFeedBlocks = new HashMap<String, TableInfo.Column>(43);
        _columnsUserFeedBlocks.put("block_id", new TableInfo.Column("block_id", "INTEGER", true, 1, null, 1));
        _columnsUserFeedBlocks.put("container_id", new TableInfo.Column("container_id", "INTEGER", true, 0, null, 1));
        _columnsUserFeedBlocks.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("button_text", new TableInfo.Column("button_text", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("picture_url", new TableInfo.Column("picture_url", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("mobile_picture_url", new TableInfo.Column("mobile_picture_url", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("block_color", new TableInfo.Column("block_color", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("block_background_color", new TableInfo.Column("block_background_color", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("button_color", new TableInfo.Column("button_color", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("button_text_color", new TableInfo.Column("button_text_color", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("title_text_color", new TableInfo.Column("title_text_color", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("subtitle_text_color", new TableInfo.Column("subtitle_text_color", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("description_text_color", new TableInfo.Column("description_text_color", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("icon_color", new TableInfo.Column("icon_color", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("no_data_display", new TableInfo.Column("no_data_display", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("error_data_display", new TableInfo.Column("error_data_display", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("content_context", new TableInfo.Column("content_context", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("primary_action", new TableInfo.Column("primary_action", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("secondary_action", new TableInfo.Column("secondary_action", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("quick_action", new TableInfo.Column("quick_action", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("quick_action_icon", new TableInfo.Column("quick_action_icon", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("show_summary_count", new TableInfo.Column("show_summary_count", "INTEGER", false, 0, null, 1));
        _columnsUserFeedBlocks.put("refresh_interval", new TableInfo.Column("refresh_interval", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("sponsor_level", new TableInfo.Column("sponsor_level", "INTEGER", false, 0, null, 1));
        _columnsUserFeedBlocks.put("native_list_url", new TableInfo.Column("native_list_url", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("display_style", new TableInfo.Column("display_style", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("group_style", new TableInfo.Column("group_style", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("column_order", new TableInfo.Column("column_order", "INTEGER", false, 0, null, 1));
        // row_order is the only ordering column marked NOT NULL. column_order and page_order may
        // both be null.
        _columnsUserFeedBlocks.put("row_order", new TableInfo.Column("row_order", "INTEGER", true, 0, null, 1));
        _columnsUserFeedBlocks.put("page_order", new TableInfo.Column("page_order", "INTEGER", false, 0, null, 1));
        _columnsUserFeedBlocks.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("scan_id", new TableInfo.Column("scan_id", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("date_format", new TableInfo.Column("date_format", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("time_format", new TableInfo.Column("time_format", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("track", new TableInfo.Column("track", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("stage", new TableInfo.Column("stage", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlocks.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        // The block table declares no foreign keys of its own. The link to items lives only on
        // UserFeedBlockItems, so this set stays empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFeedBlocks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserFeedBlocks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFeedBlocks = new TableInfo("UserFeedBlocks", _columnsUserFeedBlocks, _foreignKeysUserFeedBlocks, _indicesUserFeedBlocks);
        final TableInfo _existingUserFeedBlocks = TableInfo.read(_db, "UserFeedBlocks");
        if (!_infoUserFeedBlocks.equals(_existingUserFeedBlocks)) {
          return new RoomOpenHelper.ValidationResult(false, "UserFeedBlocks(com.zenredor.database.entity.userfeed.UserFeedBlockEntity).\n"
                  + " Expected:\n" + _infoUserFeedBlocks + "\n"
                  + " Found:\n" + _existingUserFeedBlocks);
        }
        // In createAllTables, only id, block_id, item_id, thing_id and attendee_count are NOT NULL, so only
        // those entries have true.
        final HashMap<String, TableInfo.Column> _columnsUserFeedBlockItems = new HashMap<String, TableInfo.Column>(48);
        // The id entry says INTEGER, NOT NULL and primary key. The Column form has no place for
        // AUTOINCREMENT, so that keyword in createAllTables is not part of what is compared.
        _columnsUserFeedBlockItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserFeedBlockItems.put("block_id", new TableInfo.Column("block_id", "INTEGER", true, 0, null, 1));
        _columnsUserFeedBlockItems.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, 1));
        _columnsUserFeedBlockItems.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("picture_url", new TableInfo.Column("picture_url", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("mobile_picture_url", new TableInfo.Column("mobile_picture_url", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("type_id", new TableInfo.Column("type_id", "INTEGER", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("promoted", new TableInfo.Column("promoted", "INTEGER", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("promotion_level", new TableInfo.Column("promotion_level", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("content_context", new TableInfo.Column("content_context", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("primary_action", new TableInfo.Column("primary_action", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("secondary_action", new TableInfo.Column("secondary_action", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("item_quick_action", new TableInfo.Column("item_quick_action", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("item_quick_action_icon", new TableInfo.Column("item_quick_action_icon", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("meeting_status", new TableInfo.Column("meeting_status", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("thing_id", new TableInfo.Column("thing_id", "INTEGER", true, 0, null, 1));
        _columnsUserFeedBlockItems.put("requestor_id", new TableInfo.Column("requestor_id", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("requestor", new TableInfo.Column("requestor", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("recipient_id", new TableInfo.Column("recipient_id", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("recipient", new TableInfo.Column("recipient", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("is_requestor", new TableInfo.Column("is_requestor", "INTEGER", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("date_range_formatted", new TableInfo.Column("date_range_formatted", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("location_name", new TableInfo.Column("location_name", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("attendee_count", new TableInfo.Column("attendee_count", "INTEGER", true, 0, null, 1));
        _columnsUserFeedBlockItems.put("date_start", new TableInfo.Column("date_start", "INTEGER", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("date_end", new TableInfo.Column("date_end", "INTEGER", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("block_color", new TableInfo.Column("block_color", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("native_list_url", new TableInfo.Column("native_list_url", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("scan_id", new TableInfo.Column("scan_id", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("button_text", new TableInfo.Column("button_text", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("button_text_color", new TableInfo.Column("button_text_color", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("description_text_color", new TableInfo.Column("description_text_color", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("group_style", new TableInfo.Column("group_style", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("track", new TableInfo.Column("track", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("stage", new TableInfo.Column("stage", "TEXT", false, 0, null, 1));
        _columnsUserFeedBlockItems.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFeedBlockItems = new HashSet<TableInfo.ForeignKey>(1);
        // This entry must match the FOREIGN KEY clause in createAllTables. It names the table UserFeedBlocks,
        // gives CASCADE for both update and delete, and uses block_id on both sides.
        _foreignKeysUserFeedBlockItems.add(new TableInfo.ForeignKey("UserFeedBlocks", "CASCADE", "CASCADE", Arrays.asList("block_id"), Arrays.asList("block_id")));
        final HashSet<TableInfo.Index> _indicesUserFeedBlockItems = new HashSet<TableInfo.Index>(1);
        // The name and column must equal the CREATE INDEX in createAllTables. "ASC" is listed because that index
        // was created without a sort order, which SQLite treats as ascending.
        _indicesUserFeedBlockItems.add(new TableInfo.Index("index_UserFeedBlockItems_block_id", false, Arrays.asList("block_id"), Arrays.asList("ASC")));
        // Combines the 48 columns, the one foreign key and the one index. A change to the item
        // table has to touch all three parts of this description as well as the CREATE statements.
        final TableInfo _infoUserFeedBlockItems = new TableInfo("UserFeedBlockItems", _columnsUserFeedBlockItems, _foreignKeysUserFeedBlockItems, _indicesUserFeedBlockItems);
        final TableInfo _existingUserFeedBlockItems = TableInfo.read(_db, "UserFeedBlockItems");
        if (!_infoUserFeedBlockItems.equals(_existingUserFeedBlockItems)) {
          return new RoomOpenHelper.ValidationResult(false, "UserFeedBlockItems(com.zenredor.database.entity.userfeed.UserFeedBlockItemEntity).\n"
                  + " Expected:\n" + _infoUserFeedBlockItems + "\n"
                  + " Found:\n" + _existingUserFeedBlockItems);
        }
        // Tickets has 11 columns, with id, fair and username as the required ones. order_date is
        // kept as TEXT rather than as an integer timestamp.
        final HashMap<String, TableInfo.Column> _columnsTickets = new HashMap<String, TableInfo.Column>(11);
        _columnsTickets.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTickets.put("fair", new TableInfo.Column("fair", "TEXT", true, 0, null, 1));
        _columnsTickets.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        _columnsTickets.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTickets.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
        _columnsTickets.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
        _columnsTickets.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
        _columnsTickets.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsTickets.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, 1));
        _columnsTickets.put("transport_pdf_url", new TableInfo.Column("transport_pdf_url", "TEXT", false, 0, null, 1));
        _columnsTickets.put("order_date", new TableInfo.Column("order_date", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTickets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTickets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTickets = new TableInfo("Tickets", _columnsTickets, _foreignKeysTickets, _indicesTickets);
        final TableInfo _existingTickets = TableInfo.read(_db, "Tickets");
        if (!_infoTickets.equals(_existingTickets)) {
          return new RoomOpenHelper.ValidationResult(false, "Tickets(com.zenredor.database.entity.ticketwall.TicketEntity).\n"
                  + " Expected:\n" + _infoTickets + "\n"
                  + " Found:\n" + _existingTickets);
        }
        // Notifications has 16 columns. id, action_flag, date_created and read_flag are the four
        // marked true, while pushed is a nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(16);
        _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotifications.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("action_parameters", new TableInfo.Column("action_parameters", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("action_flag", new TableInfo.Column("action_flag", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("application_id", new TableInfo.Column("application_id", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("broadcast_id", new TableInfo.Column("broadcast_id", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("date_created", new TableInfo.Column("date_created", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("thing_id", new TableInfo.Column("thing_id", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("container_id", new TableInfo.Column("container_id", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("read_flag", new TableInfo.Column("read_flag", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("pushed", new TableInfo.Column("pushed", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("picture_url", new TableInfo.Column("picture_url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("Notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "Notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "Notifications(com.zenredor.database.entity.notification.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // Thing has 40 entries. As in every table here, each map key must equal its column name
        // exactly, because a name that matches nothing leaves one side with a column the other
        // lacks.
        final HashMap<String, TableInfo.Column> _columnsThing = new HashMap<String, TableInfo.Column>(40);
        // Thing.id is the primary key (fourth argument 1) but is not NOT NULL (third argument
        // false), matching its declaration in createAllTables.
        _columnsThing.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        // The default is compared as the text "0", matching DEFAULT 0 in createAllTables. An
        // insert that omits active stores 0, while an insert that passes null stores null, because
        // the column allows it.
        _columnsThing.put("active", new TableInfo.Column("active", "INTEGER", false, 0, "0", 1));
        _columnsThing.put("action_needed_meetings", new TableInfo.Column("action_needed_meetings", "INTEGER", false, 0, null, 1));
        _columnsThing.put("can_meet", new TableInfo.Column("can_meet", "INTEGER", false, 0, null, 1));
        _columnsThing.put("can_swipe", new TableInfo.Column("can_swipe", "INTEGER", false, 0, null, 1));
        _columnsThing.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, 1));
        _columnsThing.put("current_container_id", new TableInfo.Column("current_container_id", "INTEGER", false, 0, null, 1));
        _columnsThing.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsThing.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
        _columnsThing.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, 1));
        _columnsThing.put("hero_picture_url", new TableInfo.Column("hero_picture_url", "TEXT", false, 0, null, 1));
        _columnsThing.put("job_industry", new TableInfo.Column("job_industry", "TEXT", false, 0, null, 1));
        _columnsThing.put("job_title", new TableInfo.Column("job_title", "TEXT", false, 0, null, 1));
        _columnsThing.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
        _columnsThing.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsThing.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsThing.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
        _columnsThing.put("picture_url", new TableInfo.Column("picture_url", "TEXT", false, 0, null, 1));
        _columnsThing.put("positions", new TableInfo.Column("positions", "TEXT", false, 0, null, 1));
        _columnsThing.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
        _columnsThing.put("type_id", new TableInfo.Column("type_id", "INTEGER", false, 0, null, 1));
        // unread_mesages_count must keep exactly this name in the map key, the column argument and
        // createAllTables. Renaming it in only one of those places fails validation.
        _columnsThing.put("unread_mesages_count", new TableInfo.Column("unread_mesages_count", "INTEGER", false, 0, null, 1));
        // click2connect_id is the only Thing entry marked true, matching the single NOT NULL
        // column of that table in createAllTables.
        _columnsThing.put("click2connect_id", new TableInfo.Column("click2connect_id", "TEXT", true, 0, null, 1));
        _columnsThing.put("qr_code_id", new TableInfo.Column("qr_code_id", "TEXT", false, 0, null, 1));
        _columnsThing.put("default_meeting_external_location_id", new TableInfo.Column("default_meeting_external_location_id", "TEXT", false, 0, null, 1));
        _columnsThing.put("default_meeting_location_name", new TableInfo.Column("default_meeting_location_name", "TEXT", false, 0, null, 1));
        _columnsThing.put("did_answer_yes", new TableInfo.Column("did_answer_yes", "INTEGER", false, 0, null, 1));
        _columnsThing.put("facebook", new TableInfo.Column("facebook", "TEXT", false, 0, null, 1));
        _columnsThing.put("groups", new TableInfo.Column("groups", "TEXT", false, 0, null, 1));
        _columnsThing.put("linkedin", new TableInfo.Column("linkedin", "TEXT", false, 0, null, 1));
        _columnsThing.put("onboarding_seen", new TableInfo.Column("onboarding_seen", "INTEGER", false, 0, null, 1));
        _columnsThing.put("promoted", new TableInfo.Column("promoted", "INTEGER", false, 0, null, 1));
        _columnsThing.put("relationships", new TableInfo.Column("relationships", "TEXT", false, 0, null, 1));
        _columnsThing.put("rtm", new TableInfo.Column("rtm", "TEXT", false, 0, null, 1));
        _columnsThing.put("sessions", new TableInfo.Column("sessions", "TEXT", false, 0, null, 1));
        _columnsThing.put("twitter", new TableInfo.Column("twitter", "TEXT", false, 0, null, 1));
        _columnsThing.put("type_category", new TableInfo.Column("type_category", "TEXT", false, 0, null, 1));
        _columnsThing.put("type_key", new TableInfo.Column("type_key", "TEXT", false, 0, null, 1));
        _columnsThing.put("type_key_translation", new TableInfo.Column("type_key_translation", "TEXT", false, 0, null, 1));
        _columnsThing.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThing = new HashSet<TableInfo.ForeignKey>(0);
        // Lists index_Thing_id as created in createAllTables. Dropping it from either place fails the check.
        final HashSet<TableInfo.Index> _indicesThing = new HashSet<TableInfo.Index>(1);
        // The unique flag is false, so duplicate ids are blocked by the primary key, not by this
        // index. "ASC" matches the index created without a sort order on id.
        _indicesThing.add(new TableInfo.Index("index_Thing_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoThing = new TableInfo("Thing", _columnsThing, _foreignKeysThing, _indicesThing);
        final TableInfo _existingThing = TableInfo.read(_db, "Thing");
        if (!_infoThing.equals(_existingThing)) {
          return new RoomOpenHelper.ValidationResult(false, "Thing(com.zenredor.database.entity.thing.ThingEntity).\n"
                  + " Expected:\n" + _infoThing + "\n"
                  + " Found:\n" + _existingThing);
        }
        // Container has 48 columns and only id is marked true. All its colour, text and flag
        // columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsContainer = new HashMap<String, TableInfo.Column>(48);
        _columnsContainer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsContainer.put("allow_virtual_meeting_room", new TableInfo.Column("allow_virtual_meeting_room", "INTEGER", false, 0, null, 1));
        _columnsContainer.put("allow_virtual_meeting_start_before", new TableInfo.Column("allow_virtual_meeting_start_before", "INTEGER", false, 0, null, 1));
        _columnsContainer.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsContainer.put("date_end", new TableInfo.Column("date_end", "INTEGER", false, 0, null, 1));
        _columnsContainer.put("date_format", new TableInfo.Column("date_format", "TEXT", false, 0, null, 1));
        _columnsContainer.put("date_start", new TableInfo.Column("date_start", "INTEGER", false, 0, null, 1));
        _columnsContainer.put("default_access", new TableInfo.Column("default_access", "TEXT", false, 0, null, 1));
        _columnsContainer.put("extensions", new TableInfo.Column("extensions", "TEXT", false, 0, null, 1));
        _columnsContainer.put("external_venue_id", new TableInfo.Column("external_venue_id", "TEXT", false, 0, null, 1));
        _columnsContainer.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
        _columnsContainer.put("has_sessions", new TableInfo.Column("has_sessions", "INTEGER", false, 0, null, 1));
        _columnsContainer.put("home_feed_banner_url", new TableInfo.Column("home_feed_banner_url", "TEXT", false, 0, null, 1));
        _columnsContainer.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsContainer.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
        _columnsContainer.put("picture_url", new TableInfo.Column("picture_url", "TEXT", false, 0, null, 1));
        _columnsContainer.put("sponsor_logo", new TableInfo.Column("sponsor_logo", "TEXT", false, 0, null, 1));
        _columnsContainer.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, 1));
        _columnsContainer.put("time_format", new TableInfo.Column("time_format", "TEXT", false, 0, null, 1));
        _columnsContainer.put("dialog_title", new TableInfo.Column("dialog_title", "TEXT", false, 0, null, 1));
        _columnsContainer.put("dialog_text", new TableInfo.Column("dialog_text", "TEXT", false, 0, null, 1));
        _columnsContainer.put("login_btn_text", new TableInfo.Column("login_btn_text", "TEXT", false, 0, null, 1));
        _columnsContainer.put("buy_ticket_btn_text", new TableInfo.Column("buy_ticket_btn_text", "TEXT", false, 0, null, 1));
        _columnsContainer.put("buy_ticket_btn_link", new TableInfo.Column("buy_ticket_btn_link", "TEXT", false, 0, null, 1));
        _columnsContainer.put("hosted_buyer", new TableInfo.Column("hosted_buyer", "TEXT", false, 0, null, 1));
        _columnsContainer.put("has_feed", new TableInfo.Column("has_feed", "INTEGER", false, 0, null, 1));
        _columnsContainer.put("home_page_background_color", new TableInfo.Column("home_page_background_color", "TEXT", false, 0, null, 1));
        _columnsContainer.put("theme_primary_color", new TableInfo.Column("theme_primary_color", "TEXT", false, 0, null, 1));
        _columnsContainer.put("theme_primary_text_icon_color", new TableInfo.Column("theme_primary_text_icon_color", "TEXT", false, 0, null, 1));
        _columnsContainer.put("theme_nav_bg_color", new TableInfo.Column("theme_nav_bg_color", "TEXT", false, 0, null, 1));
        _columnsContainer.put("theme_nav_text_icon_color", new TableInfo.Column("theme_nav_text_icon_color", "TEXT", false, 0, null, 1));
        _columnsContainer.put("theme_main_bg_color", new TableInfo.Column("theme_main_bg_color", "TEXT", false, 0, null, 1));
        _columnsContainer.put("theme_main_text_icon_color", new TableInfo.Column("theme_main_text_icon_color", "TEXT", false, 0, null, 1));
        _columnsContainer.put("theme_content_bg_color", new TableInfo.Column("theme_content_bg_color", "TEXT", false, 0, null, 1));
        _columnsContainer.put("theme_content_text_icon_color", new TableInfo.Column("theme_content_text_icon_color", "TEXT", false, 0, null, 1));
        _columnsContainer.put("crowd_connect_key", new TableInfo.Column("crowd_connect_key", "TEXT", false, 0, null, 1));
        _columnsContainer.put("crowd_connect_secret", new TableInfo.Column("crowd_connect_secret", "TEXT", false, 0, null, 1));
        _columnsContainer.put("crowd_connect_token", new TableInfo.Column("crowd_connect_token", "TEXT", false, 0, null, 1));
        _columnsContainer.put("show_powered_by_grip", new TableInfo.Column("show_powered_by_grip", "INTEGER", false, 0, null, 1));
        _columnsContainer.put("virtual_meeting_room_provider", new TableInfo.Column("virtual_meeting_room_provider", "TEXT", false, 0, null, 1));
        _columnsContainer.put("contact_sharing_options", new TableInfo.Column("contact_sharing_options", "TEXT", false, 0, null, 1));
        _columnsContainer.put("privacy_url", new TableInfo.Column("privacy_url", "TEXT", false, 0, null, 1));
        _columnsContainer.put("chat_permission", new TableInfo.Column("chat_permission", "INTEGER", false, 0, null, 1));
        _columnsContainer.put("scan_permission", new TableInfo.Column("scan_permission", "INTEGER", false, 0, null, 1));
        _columnsContainer.put("blocked", new TableInfo.Column("blocked", "INTEGER", false, 0, null, 1));
        _columnsContainer.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsContainer.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsContainer.put("link_label", new TableInfo.Column("link_label", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContainer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContainer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContainer = new TableInfo("Container", _columnsContainer, _foreignKeysContainer, _indicesContainer);
        final TableInfo _existingContainer = TableInfo.read(_db, "Container");
        if (!_infoContainer.equals(_existingContainer)) {
          return new RoomOpenHelper.ValidationResult(false, "Container(com.zenredor.database.entity.container.ContainerEntity).\n"
                  + " Expected:\n" + _infoContainer + "\n"
                  + " Found:\n" + _existingContainer);
        }
        // ApplicationConfig has five columns, and only its AUTOINCREMENT id is marked true.
        final HashMap<String, TableInfo.Column> _columnsApplicationConfig = new HashMap<String, TableInfo.Column>(5);
        _columnsApplicationConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsApplicationConfig.put("application_id", new TableInfo.Column("application_id", "TEXT", false, 0, null, 1));
        _columnsApplicationConfig.put("application_name", new TableInfo.Column("application_name", "TEXT", false, 0, null, 1));
        _columnsApplicationConfig.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsApplicationConfig.put("grip_cdp_token", new TableInfo.Column("grip_cdp_token", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApplicationConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApplicationConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApplicationConfig = new TableInfo("ApplicationConfig", _columnsApplicationConfig, _foreignKeysApplicationConfig, _indicesApplicationConfig);
        final TableInfo _existingApplicationConfig = TableInfo.read(_db, "ApplicationConfig");
        if (!_infoApplicationConfig.equals(_existingApplicationConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "ApplicationConfig(com.zenredor.database.entity.applicationConfig.ApplicationConfigEntity).\n"
                  + " Expected:\n" + _infoApplicationConfig + "\n"
                  + " Found:\n" + _existingApplicationConfig);
        }
        // Reaching this point means all nine tables matched in columns, foreign keys and indices.
        // The null message goes with the valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bed04238c8a019d2363914404d6a3be6", "9f0b2a5be986dc4d761db0276ba22c34");
    // Builds the helper configuration from the given configuration's context and name together with the
    // callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried in the configuration decides which SupportSQLiteOpenHelper
    // implementation is used. That helper opens the file only when a database is first requested,
    // and none of the delegate methods above run until then.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Automatic migrations of this database.
  @Override
  public List getAutoMigrations(
      Map autoMigrationSpecsMap) {
    // Returns a new list holding one ThingMigration53To54 on every call. The map argument is
    // not read.
    final List _autoMigrations = new ArrayList<>();
    // ThingMigration53To54 is constructed with no arguments, which agrees with
    // getRequiredAutoMigrationSpecs asking for no spec objects.
    _autoMigrations.add(new ThingMigration53To54());
    return _autoMigrations;
  }

  // Returns an empty set, so no automatic migration here needs a spec object from the builder, and
  // the map given to getAutoMigrations has nothing it must contain.
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final Set autoMigrationSpecsSet = new HashSet<>();
    return autoMigrationSpecsSet;
  }

  // Type converters required by each DAO.
  @Override
  protected Map getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing. The
    // keys are the interfaces the getters return, while the values come from the concrete classes
    // those getters construct.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LeadDao.class, LeadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RemoteKeysDao.class, RemoteKeysDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ScheduleSyncer.class, ScheduleSyncerImpl.getRequiredConverters());
    // ProgramSyncSource and ItemSyncSource take their converter lists from TicketDao and
    // NotificationDao, the classes that getProgramSyncSource and getItemSyncSource build. Changing
    // the implementation class in either getter has to be repeated here.
    _typeConvertersMap.put(ProgramSyncSource.class, TicketDao.getRequiredConverters());
    _typeConvertersMap.put(ItemSyncSource.class, NotificationDao.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContainerDao.class, ContainerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConfigDao.class, ConfigDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the one LeadDaoImpl for this database. The first check skips the lock once the field
  // is set. Inside synchronized(this), the second check stops two threads that both saw null from
  // each building an instance. Every getter locks on this same object, so two different DAOs are
  // never built at the same moment.
  @Override
  public LeadDao teamDao() {
    if (userFeedBlockDao != null) {
      return userFeedBlockDao;
    } else {
      synchronized(this) {
        if(userFeedBlockDao == null) {
          userFeedBlockDao = new LeadDaoImpl(this);
        }
        return userFeedBlockDao;
      }
    }
  }

  // Uses the same double-checked lazy creation as teamDao, yielding one RemoteKeysDaoImpl bound to
  // this database.
  @Override
  public RemoteKeysDao getRemoteKeysDao() {
    if (remoteKeysDao != null) {
      return remoteKeysDao;
    } else {
      synchronized(this) {
        if(remoteKeysDao == null) {
          remoteKeysDao = new RemoteKeysDaoImpl(this);
        }
        return remoteKeysDao;
      }
    }
  }

  // Uses the same pattern for ScheduleSyncerImpl, whose single instance is stored in thingDao.
  @Override
  public ScheduleSyncer getScheduleSyncer() {
    if (thingDao != null) {
      return thingDao;
    } else {
      synchronized(this) {
        if(thingDao == null) {
          thingDao = new ScheduleSyncerImpl(this);
        }
        return thingDao;
      }
    }
  }

  @Override
  public ProgramSyncSource getProgramSyncSource() {
    // Same double-checked pattern as teamDao, giving one TicketDao per database.
    if (ticketDao != null) {
      return ticketDao;
    } else {
      synchronized(this) {
        if(ticketDao == null) {
          ticketDao = new TicketDao(this);
        }
        return ticketDao;
      }
    }
  }

  @Override
  public ItemSyncSource getItemSyncSource() {
    // Same double-checked pattern as teamDao, giving one NotificationDao per database.
    if (containerDao != null) {
      return containerDao;
    } else {
      synchronized(this) {
        if(containerDao == null) {
          containerDao = new NotificationDao(this);
        }
        return containerDao;
      }
    }
  }

  // Builds the UserDaoImpl the same way. Because every getter locks on this database object, a
  // thread creating the UserDao waits while another thread is creating any other DAO.
  @Override
  public UserDao userDao() {
    if (applicationConfigDao != null) {
      return applicationConfigDao;
    } else {
      synchronized(this) {
        if(applicationConfigDao == null) {
          applicationConfigDao = new UserDaoImpl(this);
        }
        return applicationConfigDao;
      }
    }
  }

  // getDao2 returns the one ContainerDaoImpl, built on the first call and cached in
  // containerDaoInstance afterwards.
  @Override
  public ContainerDao getDao2() {
    if (containerDaoInstance != null) {
      return containerDaoInstance;
    } else {
      synchronized(this) {
        if(containerDaoInstance == null) {
          containerDaoInstance = new ContainerDaoImpl(this);
        }
        return containerDaoInstance;
      }
    }
  }

  // Uses the same double-checked creation for ConfigDaoImpl, returning the cached instance on
  // every later call.
  @Override
  public ConfigDao getConfigDao() {
    if (configDao != null) {
      return configDao;
    } else {
      synchronized(this) {
        if(configDao == null) {
          configDao = new ConfigDaoImpl(this);
        }
        return configDao;
      }
    }
  }

  // Tracks changes to all tables of this database.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table is an FTS table with shadow tables and the schema
    // defines no views. The tracker therefore watches only the nine names listed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created in createAllTables. A table missing from this list is never
    // reported as changed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Leads","RemoteKeys","UserFeedBlocks","UserFeedBlockItems","Tickets","Notifications","Thing","Container","ApplicationConfig");
  }

  // Deletes every row of the nine tables in one transaction. Foreign keys are checked only at the
  // commit, so the order of the deletes does not matter.
  @Override
  public void clearAllTables() {
    // The thread check comes before getWritableDatabase, so a call the base class rejects does not
    // touch the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through the base class rather than on _db directly, so the
      // database's own transaction hooks, such as the invalidation tracker's, run around these
      // deletes.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `Leads`");
      _db.execSQL("DELETE FROM `RemoteKeys`");
      // With foreign keys on, deleting the blocks cascades to their items at once. The next
      // statement then clears any items still left, so that table ends empty either way.
      _db.execSQL("DELETE FROM `UserFeedBlocks`");
      _db.execSQL("DELETE FROM `UserFeedBlockItems`");
      _db.execSQL("DELETE FROM `Tickets`");
      _db.execSQL("DELETE FROM `Notifications`");
      _db.execSQL("DELETE FROM `Thing`");
      _db.execSQL("DELETE FROM `Container`");
      _db.execSQL("DELETE FROM `ApplicationConfig`");
      // Marking success is the last step inside try. If any DELETE throws, this step is skipped
      // and endTransaction rolls every delete back, leaving all nine tables as they were.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer transaction that endTransaction did not close. For example, calling clearAllTables
      // inside another transaction deletes the rows but leaves the file at its old size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
