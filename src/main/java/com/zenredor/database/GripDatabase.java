/*
 * Room database base type whose eight abstract getters each return a DAO or sync object. Room
 * generates the subclass that implements them, and callers get the database from Room's builder
 * instead of constructing it.
 */
package com.zenredor.database;

import androidx.room.RoomDatabase;

import app.storage.ConfigDao;
import app.storage.ContainerDao;
import app.storage.ItemSyncSource;
import app.storage.LeadDao;
import app.storage.ProgramSyncSource;
import app.storage.RemoteKeysDao;
import app.storage.ScheduleSyncer;
import app.storage.UserDao;

public abstract class GripDatabase extends RoomDatabase {

    public abstract LeadDao teamDao();

    public abstract ConfigDao getConfigDao();

    public abstract ContainerDao getDao2();

    public abstract ScheduleSyncer getScheduleSyncer();

    public abstract UserDao userDao();

    public abstract ItemSyncSource getItemSyncSource();

    public abstract ProgramSyncSource getProgramSyncSource();

    public abstract RemoteKeysDao getRemoteKeysDao();

}
