/*
 * Hands out the data access objects of the single AppDatabase given at construction; no DAO is
 * cached here, since each accessor asks the database again on every call and returns what it
 * gives.
 */
package tj;

import dao.EntryDao;
import dao.LocationDao;
import dao.SensorDao;
import dao.TrackDao;

import net.pelvevik.android.core.database.AppDatabase;

/**
 * The SDK's local store: the tables of its database, one DAO each.
 */
public final class StorageManager {
    private final AppDatabase database;

    public StorageManager(AppDatabase database) {
        this.database = database;
    }

    public EntryDao settings() {
        return database.getEntryDao();
    }

    public LocationDao surfaces() {
        return database.getLocationDao();
    }

    public SensorDao beacons() {
        return database.getSensorDao();
    }

    public TrackDao triggers() {
        return database.getTrackDao();
    }
}
