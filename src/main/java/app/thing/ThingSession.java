/*
 * Immutable value describing a session with eight nullable fields: id, colour, start and end as
 * Long values, location, name, track name and timezone. Equality, hashing and the text form each
 * use every field.
 */
package app.thing;

import kotlin.jvm.internal.Intrinsics;

public final class ThingSession {

    private final String sessionId;
    private final String color;
    /**
     * Boxed Long, so a date can be absent as null.
     */
    private final Long dateEnd;
    private final Long dateStart;
    private final String sessionLocation;
    private final String sessionName;
    private final String sessionTrackName;
    private final String timezone;

    /**
     * The constructor takes dateEnd before dateStart; swapping two Long arguments at a call site
     * still compiles.
     */
    public ThingSession(String sessionId, String color, Long dateEnd, Long dateStart, String sessionLocation, String sessionName, String sessionTrackName, String timezone) {
        this.sessionId = sessionId;
        this.color = color;
        this.dateEnd = dateEnd;
        this.dateStart = dateStart;
        this.sessionLocation = sessionLocation;
        this.sessionName = sessionName;
        this.sessionTrackName = sessionTrackName;
        this.timezone = timezone;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThingSession)) return false;

        ThingSession thingSession = (ThingSession) other;
        if (!Intrinsics.areEqual(this.sessionId, thingSession.sessionId)) return false;
        if (!Intrinsics.areEqual(this.color, thingSession.color)) return false;
        // The Long dates compare by value through equals, so two separately boxed equal timestamps
        // still match.
        if (!Intrinsics.areEqual(this.dateEnd, thingSession.dateEnd)) return false;
        if (!Intrinsics.areEqual(this.dateStart, thingSession.dateStart)) return false;
        if (!Intrinsics.areEqual(this.sessionLocation, thingSession.sessionLocation)) return false;
        if (!Intrinsics.areEqual(this.sessionName, thingSession.sessionName)) return false;
        if (!Intrinsics.areEqual(this.sessionTrackName, thingSession.sessionTrackName)) return false;
        if (!Intrinsics.areEqual(this.timezone, thingSession.timezone)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Fields feed in in constructor order, and each null adds 0. A session with only sessionId
        // "a" set hashes to 97 times 31 to the seventh power, wrapped to int.
        int result = this.sessionId == null ? 0 : this.sessionId.hashCode();
        result = 31 * result + (this.color == null ? 0 : this.color.hashCode());
        result = 31 * result + (this.dateEnd == null ? 0 : this.dateEnd.hashCode());
        result = 31 * result + (this.dateStart == null ? 0 : this.dateStart.hashCode());
        result = 31 * result + (this.sessionLocation == null ? 0 : this.sessionLocation.hashCode());
        result = 31 * result + (this.sessionName == null ? 0 : this.sessionName.hashCode());
        result = 31 * result + (this.sessionTrackName == null ? 0 : this.sessionTrackName.hashCode());
        result = 31 * result + (this.timezone == null ? 0 : this.timezone.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The sessionId field is printed under the label id.
        return "ThingSession(id=" + this.sessionId + ", color=" + this.color + ", dateEnd=" + this.dateEnd + ", dateStart=" + this.dateStart + ", sessionLocation=" + this.sessionLocation + ", sessionName=" + this.sessionName + ", sessionTrackName=" + this.sessionTrackName + ", timezone=" + this.timezone + ")";
    }
}
