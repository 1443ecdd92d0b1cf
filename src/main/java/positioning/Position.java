package positioning;

/**
 * A position shown on the floor plan: x and y on the plan with its floor (z) and heading, and/or
 * a geographic latitude and longitude. Any part may be missing.
 */
public final class Position {
    private final Double x;
    private final Double y;
    private final String z;
    private final Double angle;
    private final Double lat;
    private final Double lng;

    public Position(Double x, Double y, String z, Double angle, Double lat, Double lng) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.angle = angle;
        this.lat = lat;
        this.lng = lng;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public String getZ() {
        return z;
    }

    public Double getAngle() {
        return angle;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
