package sj;

/**
 * The device settings the server answers (poll interval, whether data is uploaded and tracked)
 * with the clock time they were fetched at; kept in the SDK's preferences as the text toString
 * gives and parse reads back.
 */
public final class CachedSettings {
    private static final String SEPARATOR = ";";

    private final int intervalMinutes;
    private final boolean uploadEnabled;
    private final boolean trackingEnabled;
    private final long timestamp;

    public CachedSettings(int intervalMinutes, boolean uploadEnabled, boolean trackingEnabled, long timestamp) {
        this.intervalMinutes = intervalMinutes;
        this.uploadEnabled = uploadEnabled;
        this.trackingEnabled = trackingEnabled;
        this.timestamp = timestamp;
    }

    /** Reads the text written by toString; null when nothing (or nothing readable) is stored. */
    public static CachedSettings parse(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(SEPARATOR);
        if (parts.length != 4) {
            return null;
        }
        try {
            return new CachedSettings(Integer.parseInt(parts[0]), Boolean.parseBoolean(parts[1]),
                    Boolean.parseBoolean(parts[2]), Long.parseLong(parts[3]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getIntervalMinutes() {
        return intervalMinutes;
    }

    public boolean isEnabled() {
        return trackingEnabled;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return intervalMinutes + SEPARATOR + uploadEnabled + SEPARATOR + trackingEnabled + SEPARATOR + timestamp;
    }
}
