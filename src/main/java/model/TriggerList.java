package model;

import java.util.List;

import vj.ConfigUpdate;
import vj.Geofence;

/**
 * The server's list of geofences (the areas that keep data collection on).
 */
public final class TriggerList implements ConfigUpdate {
    private final List<Geofence> geofences;

    public TriggerList(List<Geofence> geofences) {
        this.geofences = geofences;
    }

    public List<Geofence> getGeofences() {
        return geofences;
    }
}
