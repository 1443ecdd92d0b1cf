/*
 * Room database declaring four DAOs; AppDatabase_Impl creates each one lazily and returns that
 * same instance on later calls.
 */
package net.pelvevik.android.core.database;

import androidx.room.RoomDatabase;

import dao.EntryDao;
import dao.LocationDao;
import dao.SensorDao;
import dao.TrackDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract EntryDao getEntryDao();

    public abstract LocationDao getLocationDao();

    public abstract SensorDao getSensorDao();

    public abstract TrackDao getTrackDao();
}
