package model;

/**
 * One Wi-Fi access point seen in a scan: its BSSID, signal strength, frequency and the time it
 * was seen. toString is the record sent to the server.
 */
public final class Event {
    private final String bssid;
    private final int rssi;
    private final int frequency;
    private final long timestamp;

    public Event(String bssid, int rssi, int frequency, long timestamp) {
        this.bssid = bssid;
        this.rssi = rssi;
        this.frequency = frequency;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return bssid + "," + rssi + "," + frequency + "," + timestamp;
    }
}
