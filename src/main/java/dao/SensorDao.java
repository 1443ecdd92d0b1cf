package dao;

import java.util.List;

import model.Beacon;

/**
 * The SDK database's beacons table: the beacons kept per app key.
 */
public interface SensorDao {
    int count(String appKey);

    List<Beacon> loadAll(String appKey);

    void clear();

    void add(List<Beacon> items);
}
