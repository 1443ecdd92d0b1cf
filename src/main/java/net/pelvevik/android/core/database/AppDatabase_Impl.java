package net.pelvevik.android.core.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o1.v_2;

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
    private volatile EntryDao _entryDao;

    private volatile TrackDao _trackDao;

    private volatile SensorDao _sensorDao;

    private volatile LocationDao _locationDao;

    @Override
    public EntryDao getEntryDao() {
        if (_entryDao != null) {
            return _entryDao;
        } else {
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
    protected androidx.room.c_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, TextUnmasker.unmask(""), StringUnmasker.unmask(""), TextUnmasker.unmask(""), StringUnmasker.unmask(""));
    }

    @Override
    protected u1.h_2 h(o1.h_2 config) {
        final v_2 _openCallback = new v_2(config, new AppDatabaseOpenDelegate(this, 11), TextUnmasker.unmask(""), StringUnmasker.unmask(""));
        final u1.h_2.b_2 _helperConfiguration = u1.h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
        return config.c.a(_helperConfiguration);
    }

    @Override
    public List j(Map autoMigrationSpecs) {
        return Arrays.asList(new p1.b_2[]{new Migration8To9(), new Migration9To10(), new Migration10To11()});
    }

    @Override
    public Set p() {
        return new HashSet<Class<Object>>();
    }

    @Override
    protected Map q() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(EntryDao.class, EntryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SensorDao.class, SensorDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TrackDao.class, TrackDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
