package sj;

/**
 * A fix as handed to the app's listener: its kind, surface and position, where x and y may be
 * rescaled to the surface's units.
 */
public final class AdjustedFix {
    private final LocationFix.Kind kind;
    private final String surfaceId;
    private final Double latitude;
    private final Double longitude;
    private Double x;
    private Double y;

    public AdjustedFix(LocationFix fix) {
        kind = fix.getKind();
        surfaceId = fix.getSurfaceId();
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
        x = fix.getX();
        y = fix.getY();
    }

    public LocationFix.Kind getKind() {
        return kind;
    }

    public String getSurfaceId() {
        return surfaceId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getX() {
        return x;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public Double getY() {
        return y;
    }

    public void setY(Double y) {
        this.y = y;
    }
}
