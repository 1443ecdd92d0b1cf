package model;

/**
 * One beacon advertisement heard in a scan: the beacon's UUID, major and minor, its signal
 * strength and the time it was heard. toString is the record sent to the server. The static text
 * stands for the SDK's string decoder: the SDK's own strings stay hidden, so the argument comes
 * back unchanged.
 */
public final class Scan {
    private final String uuid;
    private final int major;
    private final int minor;
    private final int rssi;
    private final long timestamp;

    public Scan(String uuid, int major, int minor, int rssi, long timestamp) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static String text(String value) {
        return value;
    }

    @Override
    public String toString() {
        return uuid + "," + major + "," + minor + "," + rssi + "," + timestamp;
    }
}
