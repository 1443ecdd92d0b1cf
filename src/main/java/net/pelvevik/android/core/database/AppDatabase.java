package net.pelvevik.android.core.database;

import o1.s_2;

import dao.EntryDao;
import dao.LocationDao;
import dao.SensorDao;
import dao.TrackDao;

public abstract class AppDatabase extends s_2 {
    public abstract EntryDao getEntryDao();

    public abstract LocationDao getLocationDao();

    public abstract SensorDao getSensorDao();

    public abstract TrackDao getTrackDao();
}
