/*
 * Supplies the Room open-helper hooks for the database held by AppDatabase_Impl. On a fresh
 * database it runs the schema statements; on a wipe it runs the drop statements and then notifies
 * destructive-migration callbacks. On validation it checks four tables against expected layouts.
 * Every SQL text, table name and column name comes from StringDecoder.decode or TextDecoder.decode
 * rather than from literals. RoomOpenHelper drives these methods, and onOpen hands the connection
 * to AppDatabase_Impl and starts its invalidation tracker before any user callback runs.
 */
package net.pelvevik.android.core.database;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import common.StringDecoder;
import strings.TextDecoder;

/**
 * Package-private, so only code in this package can create it.
 */
final class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {

  /**
   * Every hook reads callbacks() from this object afresh, and onOpen also records the connection
   * and initializes the invalidation tracker on it.
   */
  private final AppDatabase_Impl database;

  AppDatabaseOpenDelegate(final AppDatabase_Impl database, final int version) {
    // RoomOpenHelper.Delegate stores this as the schema version that the statements and expected
    // layouts below belong to.
    super(version);
    this.database = database;
  }

  @Override
  public void createAllTables(final SupportSQLiteDatabase db) {
    // Six statements run in this order on a new database; keep the order when editing if a later
    // statement depends on an object made by an earlier one.
    db.execSQL(StringDecoder.decode(""));
    db.execSQL(TextDecoder.decode(""));
    db.execSQL(StringDecoder.decode(""));
    db.execSQL(TextDecoder.decode(""));
    db.execSQL(StringDecoder.decode(""));
    db.execSQL(TextDecoder.decode(""));
  }

  @Override
  public void dropAllTables(final SupportSQLiteDatabase db) {
    // Four statements run here; when an edit adds a statement to createAllTables, decide whether a
    // matching one belongs in this list too.
    db.execSQL(StringDecoder.decode(""));
    db.execSQL(TextDecoder.decode(""));
    db.execSQL(StringDecoder.decode(""));
    db.execSQL(TextDecoder.decode(""));
    // callbacks() may return null, so the loop is guarded; callbacks hear of the wipe only after
    // every drop statement has run.
    if (database.callbacks() != null) {
      // The size is read once before looping, so a callback added during the loop is not visited.
      int _size = database.callbacks().size();
      for (int _i = 0; _i < _size; _i++) {
        ((RoomDatabase.Callback) database.callbacks().get(_i)).onDestructiveMigration(db);
      }
    }
  }

  @Override
  public void onCreate(final SupportSQLiteDatabase db) {
    // RoomOpenHelper calls this after createAllTables, so callbacks see a database whose schema
    // statements have already run.
    if (database.callbacks() != null) {
      int _size = database.callbacks().size();
      for (int _i = 0; _i < _size; _i++) {
        ((RoomDatabase.Callback) database.callbacks().get(_i)).onCreate(db);
      }
    }
  }

  @Override
  public void onOpen(final SupportSQLiteDatabase db) {
    // The connection is recorded and the tracker initialized before the callback loop, so user
    // onOpen callbacks run against an AppDatabase_Impl whose open state is already set.
    database.setOpenedDatabase(db);
    database.initInvalidationTracker(db);
    if (database.callbacks() != null) {
      int _size = database.callbacks().size();
      for (int _i = 0; _i < _size; _i++) {
        ((RoomDatabase.Callback) database.callbacks().get(_i)).onOpen(db);
      }
    }
  }

  /**
   * Empty, so a migration ends with no extra step from this delegate.
   */
  @Override
  public void onPostMigrate(final SupportSQLiteDatabase db) {
  }

  @Override
  public void onPreMigrate(final SupportSQLiteDatabase db) {
    // Room's FTS synchronization triggers are removed before any migration step runs.
    DBUtil.dropFtsSyncTriggers(db);
  }

  // Compares each table's expected layout with the one found in the database.
  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
    // Each Column here takes a name, a declared type, a not-null flag, a primary-key position, a
    // default value and an origin flag; the capacity of 6 matches the six put calls that follow.
    final HashMap<String, TableInfo.Column> _columnsFirstTable = new HashMap<String, TableInfo.Column>(6);
    // Position 1 with not-null true marks the only primary-key column of this table; the other
    // entries use 0, meaning outside the key.
    _columnsFirstTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
    _columnsFirstTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsFirstTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    // Outside the key (position 0) but still declared not null, so a stored nullable column here
    // fails validation.
    _columnsFirstTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), true, 0, null, 1));
    _columnsFirstTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsFirstTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    // Empty sets make the expected layout carry no foreign keys and no indices, so any that exist
    // in the database can make the comparison fail.
    final HashSet _foreignKeysFirstTable = new HashSet<>(0);
    final HashSet _indicesFirstTable = new HashSet<>(0);
    final TableInfo _infoFirstTable = new TableInfo(StringDecoder.decode(""), _columnsFirstTable, _foreignKeysFirstTable, _indicesFirstTable);
    // Reads the layout SQLite actually reports for the table, so TableInfo.equals can compare it
    // with the expected one.
    final TableInfo _existingFirstTable = TableInfo.read(db, TextDecoder.decode(""));
    if (!_infoFirstTable.equals(_existingFirstTable)) {
      // Returns at the first mismatch, leaving later tables unchecked; the message joins a prefix,
      // the expected layout, a separator and the layout found.
      return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoFirstTable + TextDecoder.decode("") + _existingFirstTable);
    }
    // Second table: thirteen put calls, the key column first and every other entry nullable.
    final HashMap<String, TableInfo.Column> _columnsSecondTable = new HashMap<String, TableInfo.Column>(13);
    _columnsSecondTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
    _columnsSecondTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    final HashSet _foreignKeysSecondTable = new HashSet<>(0);
    final HashSet _indicesSecondTable = new HashSet<>(0);
    // As with every table here, the expected name and the name passed to TableInfo.read come from
    // separate decode calls, so both must refer to the same table for the check to pass.
    final TableInfo _infoSecondTable = new TableInfo(TextDecoder.decode(""), _columnsSecondTable, _foreignKeysSecondTable, _indicesSecondTable);
    final TableInfo _existingSecondTable = TableInfo.read(db, StringDecoder.decode(""));
    if (!_infoSecondTable.equals(_existingSecondTable)) {
      return new RoomOpenHelper.ValidationResult(false, TextDecoder.decode("") + _infoSecondTable + StringDecoder.decode("") + _existingSecondTable);
    }
    // Third table: sixteen put calls; besides the key column, three further entries are declared
    // not null.
    final HashMap<String, TableInfo.Column> _columnsThirdTable = new HashMap<String, TableInfo.Column>(16);
    _columnsThirdTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), true, 1, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), true, 0, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
    _columnsThirdTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), true, 0, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    final HashSet _foreignKeysThirdTable = new HashSet<>(0);
    final HashSet _indicesThirdTable = new HashSet<>(0);
    final TableInfo _infoThirdTable = new TableInfo(TextDecoder.decode(""), _columnsThirdTable, _foreignKeysThirdTable, _indicesThirdTable);
    final TableInfo _existingThirdTable = TableInfo.read(db, StringDecoder.decode(""));
    // A difference in any column's type, nullability or key position fails the whole validation at
    // this table.
    if (!_infoThirdTable.equals(_existingThirdTable)) {
      return new RoomOpenHelper.ValidationResult(false, TextDecoder.decode("") + _infoThirdTable + StringDecoder.decode("") + _existingThirdTable);
    }
    // Fourth table: six put calls, and every entry except the second is declared not null.
    final HashMap<String, TableInfo.Column> _columnsFourthTable = new HashMap<String, TableInfo.Column>(6);
    _columnsFourthTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), true, 1, null, 1));
    _columnsFourthTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsFourthTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), true, 0, null, 1));
    _columnsFourthTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
    _columnsFourthTable.put(TextDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), TextDecoder.decode(""), true, 0, null, 1));
    _columnsFourthTable.put(StringDecoder.decode(""), new TableInfo.Column(TextDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
    final HashSet _foreignKeysFourthTable = new HashSet<>(0);
    final HashSet _indicesFourthTable = new HashSet<>(0);
    final TableInfo _infoFourthTable = new TableInfo(TextDecoder.decode(""), _columnsFourthTable, _foreignKeysFourthTable, _indicesFourthTable);
    final TableInfo _existingFourthTable = TableInfo.read(db, StringDecoder.decode(""));
    // Last check; a failure here is reported only after the first three tables have matched.
    if (!_infoFourthTable.equals(_existingFourthTable)) {
      return new RoomOpenHelper.ValidationResult(false, TextDecoder.decode("") + _infoFourthTable + StringDecoder.decode("") + _existingFourthTable);
    }
    // Reached only when all four tables match; success carries a null message.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
