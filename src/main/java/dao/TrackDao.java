package dao;

import java.util.List;

import vj.Geofence;

/**
 * The SDK database's geofences table: the geofences kept per app key.
 */
public interface TrackDao {
    List<Geofence> loadAll(String appKey);

    void add(List<Geofence> items);
}
