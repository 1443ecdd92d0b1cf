package vj;

import java.util.List;

/**
 * The server's list of the surfaces (venue floors) that indoor positions are given on.
 */
public final class SurfaceList implements ConfigUpdate {
    private final List<SurfaceInfo> items;

    public SurfaceList(List<SurfaceInfo> items) {
        this.items = items;
    }

    public List<SurfaceInfo> getSurfaces() {
        return items;
    }
}
