package vj;

/**
 * A circular area (centre and radius in metres) in which data collection stays on, as the server
 * lists it and the SDK database keeps it (the geofences table).
 */
public final class Geofence {
    private final String id;
    private final String appKey;
    private final double latitude;
    private final double longitude;
    private final int radius;
    private final int trigger;

    public Geofence(String id, String appKey, double latitude, double longitude, int radius, int trigger) {
        this.id = id;
        this.appKey = appKey;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.trigger = trigger;
    }

    public String getId() {
        return id;
    }

    public String getAppKey() {
        return appKey;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }

    public int getTrigger() {
        return trigger;
    }
}
