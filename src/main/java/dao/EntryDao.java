package dao;

import vj.SettingsUpdate;

/**
 * The SDK database's settings table: the last server configuration kept per app key.
 */
public interface EntryDao {
    SettingsUpdate load(String appKey);

    void save(SettingsUpdate item);
}
