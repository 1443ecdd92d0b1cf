package sj;

/**
 * One position fix from a data collector: the provider that made it, its time and accuracy, and
 * either a geographic position (kind GEO) or a point on an indoor surface (kind IPS). toString is
 * the record sent to the fix stream.
 */
public final class LocationFix {
    public enum Kind { GEO, IPS }

    private final Kind kind;
    private final String provider;
    private final long time;
    private final float accuracy;
    private final Double latitude;
    private final Double longitude;
    private final String surfaceId;
    private final Double x;
    private final Double y;
    private boolean betterThanPrevious;

    public LocationFix(Kind kind, String provider, long time, float accuracy, Double latitude, Double longitude,
                       String surfaceId, Double x, Double y) {
        this.kind = kind;
        this.provider = provider;
        this.time = time;
        this.accuracy = accuracy;
        this.latitude = latitude;
        this.longitude = longitude;
        this.surfaceId = surfaceId;
        this.x = x;
        this.y = y;
    }

    public Kind getKind() {
        return kind;
    }

    public String getProvider() {
        return provider;
    }

    public long getTime() {
        return time;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getSurfaceId() {
        return surfaceId;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public boolean isBetterThanPrevious() {
        return betterThanPrevious;
    }

    public void setBetterThanPrevious(boolean betterThanPrevious) {
        this.betterThanPrevious = betterThanPrevious;
    }

    @Override
    public String toString() {
        return kind + "," + provider + "," + time + "," + accuracy + "," + latitude + "," + longitude + ","
                + surfaceId + "," + x + "," + y + "," + betterThanPrevious;
    }
}
