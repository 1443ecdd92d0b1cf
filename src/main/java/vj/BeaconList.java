package vj;

import java.util.List;

import model.Beacon;

/**
 * The server's list of the beacons the indoor positioning listens for.
 */
public final class BeaconList implements ConfigUpdate {
    private final List<Beacon> items;

    public BeaconList(List<Beacon> items) {
        this.items = items;
    }

    public List<Beacon> getBeacons() {
        return items;
    }
}
