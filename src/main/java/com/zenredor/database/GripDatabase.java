package com.zenredor.database;

import androidx.room.RoomDatabase;

import app.storage.ConfigDao;
import app.storage.ContainerDao;
import app.storage.DisplayTimeFormatter;
import app.storage.ItemSyncSource;
import app.storage.ProgramSyncSource;
import app.storage.ScheduleSyncer;
import app.storage.SettingsDao;
import app.storage.UserDao;

/**
 * Room generates the concrete class; each abstract method returns the instance for its type.
 */
public abstract class GripDatabase extends RoomDatabase {

    public abstract SettingsDao getSettingsDao();

    public abstract ConfigDao getConfigDao();

    public abstract ContainerDao getContainerDao();

    public abstract ScheduleSyncer getScheduleSyncer();

    public abstract UserDao getUserDao();

    public abstract ItemSyncSource getItemSyncSource();

    public abstract ProgramSyncSource getProgramSyncSource();

    public abstract DisplayTimeFormatter getDisplayTimeFormatter();

}
