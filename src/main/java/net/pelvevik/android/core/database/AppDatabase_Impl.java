/*
 * Concrete Room database. It builds the SQLite open helper for schema version 11, hands out one
 * lazily created instance per DAO, and lists the auto-migrations that carry a version 8 file up to
 * 11. The open delegate calls back through the package-private accessors to set the opened
 * database and to start the invalidation tracker. clearAllTables empties the four data tables in
 * one transaction and then compacts the file.
 */
package net.pelvevik.android.core.database;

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
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import common.StringUnmasker;
import dao.EntryDao;
import dao.EntryDao_Impl;
import dao.LocationDao;
import dao.LocationDao_Impl;
import dao.SensorDao;
import dao.SensorDao_Impl;
import dao.TrackDao;
import dao.TrackDao_Impl;
import strings.TextUnmasker;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The DAO fields are volatile so that the unlocked null check in each getter sees a fully
     * built instance published by another thread.
     */
    private volatile EntryDao _entryDao;

    private volatile TrackDao _trackDao;

    private volatile SensorDao _sensorDao;

    private volatile LocationDao _locationDao;

    @Override
    public EntryDao getEntryDao() {
        if (_entryDao != null) {
            return _entryDao;
        } else {
            // Double-checked locking: the second test inside the lock stops two threads that both
            // saw null from building two instances.
            synchronized(this) {
                if(_entryDao == null) {
                    _entryDao = new EntryDao_Impl(this);
                }
                return _entryDao;
            }
        }
    }

    @Override
    public LocationDao getLocationDao() {
        if (_locationDao != null) {
            return _locationDao;
        } else {
            synchronized(this) {
                if(_locationDao == null) {
                    _locationDao = new LocationDao_Impl(this);
                }
                return _locationDao;
            }
        }
    }

    @Override
    public SensorDao getSensorDao() {
        if (_sensorDao != null) {
            return _sensorDao;
        } else {
            synchronized(this) {
                if(_sensorDao == null) {
                    _sensorDao = new SensorDao_Impl(this);
                }
                return _sensorDao;
            }
        }
    }

    @Override
    public TrackDao getTrackDao() {
        if (_trackDao != null) {
            return _trackDao;
        } else {
            synchronized(this) {
                if(_trackDao == null) {
                    _trackDao = new TrackDao_Impl(this);
                }
                return _trackDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TextUnmasker.unmask(""), StringUnmasker.unmask(""), TextUnmasker.unmask(""), StringUnmasker.unmask(""));
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 11 given to the delegate is the schema version the helper expects. RoomOpenHelper
        // takes the two strings as identity hashes, which it compares with the ones recorded in an
        // existing database file.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new AppDatabaseOpenDelegate(this, 11), TextUnmasker.unmask(""), StringUnmasker.unmask(""));
        final SupportSQLiteOpenHelper.Configuration _helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_helperConfiguration);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // Room chains these by their version ranges, so a version 8 file is taken 8→9, then 9→10,
        // then 10→11.
        return Arrays.asList(new Migration[]{new Migration8To9(), new Migration9To10(), new Migration10To11()});
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // The set is empty, so the builder does not have to supply any spec instance for these
        // migrations.
        return new HashSet<Class<Object>>();
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the builder allowed main-thread queries, because
        // emptying the tables can block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // All four deletes share one transaction, so either every table is emptied or, on
            // failure, none is.
            _db.execSQL("DELETE FROM `settings`");
            _db.execSQL("DELETE FROM `surfaces`");
            _db.execSQL("DELETE FROM `beacons`");
            _db.execSQL("DELETE FROM `geofences`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint copies WAL pages back into the main file so that the VACUUM
            // below can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so this step is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // The open delegate reaches RoomDatabase's protected members through these.
    List<? extends RoomDatabase.Callback> callbacks() {
        return mCallbacks;
    }

    void setOpenedDatabase(SupportSQLiteDatabase db) {
        mDatabase = db;
    }

    void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Each DAO class is mapped to the type converters its implementation asks for, so Room can
        // check that they were supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(EntryDao.class, EntryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SensorDao.class, SensorDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TrackDao.class, TrackDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
