package vj;

import java.util.List;

/**
 * The SDK configuration the server answers for an app key, as the SDK database keeps it (the
 * settings table): the face lists, the section values, the switches for tracking, scanning,
 * uploading and ignoring restrictions, and the offset. The server's own field names are hidden,
 * so the unnamed values are named here by where the client reads them.
 */
public final class SettingsUpdate implements ConfigUpdate {
    private final String appKey;
    private final List<String> faceExclusions;
    private final List<String> faceInclusions;
    private final Long sectionStart;
    private final Long sectionEnd;
    private final Boolean trackingEnabled;
    private final Boolean scanEnabled;
    private final Boolean uploadEnabled;
    private final Double sectionRatio;
    private final Boolean ignoreRestrictions;
    private final Boolean offsetEnabled;
    private final Integer offsetX;
    private final Integer offsetY;

    public SettingsUpdate(String appKey, List<String> faceExclusions, List<String> faceInclusions, Long sectionStart,
                          Long sectionEnd, Boolean trackingEnabled, Boolean scanEnabled, Boolean uploadEnabled,
                          Double sectionRatio, Boolean ignoreRestrictions, Boolean offsetEnabled, Integer offsetX,
                          Integer offsetY) {
        this.appKey = appKey;
        this.faceExclusions = faceExclusions;
        this.faceInclusions = faceInclusions;
        this.sectionStart = sectionStart;
        this.sectionEnd = sectionEnd;
        this.trackingEnabled = trackingEnabled;
        this.scanEnabled = scanEnabled;
        this.uploadEnabled = uploadEnabled;
        this.sectionRatio = sectionRatio;
        this.ignoreRestrictions = ignoreRestrictions;
        this.offsetEnabled = offsetEnabled;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public String getAppKey() {
        return appKey;
    }

    public List<String> getFaceExclusions() {
        return faceExclusions;
    }

    public List<String> getFaceInclusions() {
        return faceInclusions;
    }

    public Long getSectionStart() {
        return sectionStart;
    }

    public Long getSectionEnd() {
        return sectionEnd;
    }

    public Boolean getTrackingEnabled() {
        return trackingEnabled;
    }

    public Boolean getScanEnabled() {
        return scanEnabled;
    }

    public Boolean getUploadEnabled() {
        return uploadEnabled;
    }

    public Double getSectionRatio() {
        return sectionRatio;
    }

    public Boolean getIgnoreRestrictions() {
        return ignoreRestrictions;
    }

    public Boolean getOffsetEnabled() {
        return offsetEnabled;
    }

    public Integer getOffsetX() {
        return offsetX;
    }

    public Integer getOffsetY() {
        return offsetY;
    }
}
