/*
 * Holds one surface record without changing it: the constructor stores its sixteen values in final
 * fields and each getter hands one back, with no checks or conversions. The boxed fields may hold
 * null, while bearing, cornerOffset and calibration are primitives and always have a value.
 */
package vj;

/**
 * A surface (a venue floor plan) that indoor positions are given on: its plan, orientation,
 * scale and corner coordinates, as the server lists it and the SDK database keeps it (the
 * surfaces table). x and y of a fix on it are divided by scaleX and scaleY.
 */
public final class SurfaceInfo {
    private final String id;
    private final String planId;
    private final double bearing;
    private final double cornerOffset;
    private final String appKey;
    /**
     * Boxed, so it can be null; unboxing a null into an int throws NullPointerException.
     */
    private final Integer topConnection;
    private final boolean calibration;
    /**
     * Either scale may be null, so code that divides a coordinate by it must check for null before
     * unboxing.
     */
    private final Double scaleX;
    private final Double scaleY;
    private final String floor;
    private final Integer originX;
    private final Integer originY;
    /**
     * Two opposite corners, top-left and bottom-right, given as latitude and longitude; any of the
     * four may be null.
     */
    private final Double latTopLeft;
    private final Double lonTopLeft;
    private final Double latBottomRight;
    private final Double lonBottomRight;

    /**
     * Nothing is validated. Neighbouring parameters often share a type (latTopLeft and lonTopLeft
     * are both Double, originX and originY both Integer), so swapping two of them still compiles
     * but stores them in the wrong fields.
     */
    public SurfaceInfo(String id, String planId, double bearing, double cornerOffset, String appKey,
                       Integer topConnection, boolean calibration, Double scaleX, Double scaleY, String floor,
                       Integer originX, Integer originY, Double latTopLeft, Double lonTopLeft,
                       Double latBottomRight, Double lonBottomRight) {
        this.id = id;
        this.planId = planId;
        this.bearing = bearing;
        this.cornerOffset = cornerOffset;
        this.appKey = appKey;
        this.topConnection = topConnection;
        this.calibration = calibration;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.floor = floor;
        this.originX = originX;
        this.originY = originY;
        this.latTopLeft = latTopLeft;
        this.lonTopLeft = lonTopLeft;
        this.latBottomRight = latBottomRight;
        this.lonBottomRight = lonBottomRight;
    }

    public String getId() {
        return id;
    }

    public String getPlanId() {
        return planId;
    }

    public double getBearing() {
        return bearing;
    }

    public double getCornerOffset() {
        return cornerOffset;
    }

    public String getAppKey() {
        return appKey;
    }

    public Integer getTopConnection() {
        return topConnection;
    }

    /**
     * A primitive flag, so a surface built without calibration information reads as false rather
     * than null.
     */
    public boolean isCalibration() {
        return calibration;
    }

    public Double getScaleX() {
        return scaleX;
    }

    public Double getScaleY() {
        return scaleY;
    }

    public String getFloor() {
        return floor;
    }

    public Integer getOriginX() {
        return originX;
    }

    public Integer getOriginY() {
        return originY;
    }

    public Double getLatTopLeft() {
        return latTopLeft;
    }

    public Double getLonTopLeft() {
        return lonTopLeft;
    }

    public Double getLatBottomRight() {
        return latBottomRight;
    }

    public Double getLonBottomRight() {
        return lonBottomRight;
    }
}
