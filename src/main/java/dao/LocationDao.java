package dao;

import java.util.List;

import vj.SurfaceInfo;

/**
 * The SDK database's surfaces table: the venue surfaces kept per app key.
 */
public interface LocationDao {
    List<SurfaceInfo> loadAll(String appKey);

    void add(List<SurfaceInfo> items);
}
