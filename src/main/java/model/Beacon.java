package model;

/**
 * A beacon the indoor positioning listens for, as the server lists it and the SDK database keeps
 * it (the beacons table).
 */
public final class Beacon {
    private final String id;
    private final String uuid;
    private final String major;
    private final int minor;
    private final String appKey;
    private final BeaconType type;

    public Beacon(String id, String uuid, String major, int minor, String appKey, BeaconType type) {
        this.id = id;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.appKey = appKey;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public String getAppKey() {
        return appKey;
    }

    public BeaconType getType() {
        return type;
    }
}
