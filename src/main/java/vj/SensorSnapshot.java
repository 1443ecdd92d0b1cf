package vj;

import java.util.List;

import model.Event;
import model.Scan;

/**
 * What a data collector has read since its last snapshot: Wi-Fi and beacon scans, the last
 * position and the time of the last reading.
 */
public final class SensorSnapshot {
    private final List<Event> wifiScans;
    private final List<Scan> beaconScans;
    private final double latitude;
    private final double longitude;
    private final long timestamp;

    public SensorSnapshot(List<Event> wifiScans, List<Scan> beaconScans, double latitude, double longitude, long timestamp) {
        this.wifiScans = wifiScans;
        this.beaconScans = beaconScans;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }

    public List<Event> getWifiScans() {
        return wifiScans;
    }

    public List<Scan> getBeaconScans() {
        return beaconScans;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
