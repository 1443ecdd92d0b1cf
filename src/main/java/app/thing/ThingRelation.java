/*
 * Immutable value pairing a target id with an optional headline, name and picture URL. Equals,
 * hashCode and toString each use all four fields.
 */
package app.thing;

import kotlin.jvm.internal.Intrinsics;

public final class ThingRelation {

    private final int toThingId;
    private final String headline;
    private final String name;
    private final String pictureUrl;

    public ThingRelation(int toThingId, String headline, String name, String pictureUrl) {
        this.toThingId = toThingId;
        this.headline = headline;
        this.name = name;
        this.pictureUrl = pictureUrl;
    }

    /**
     * Two relations are equal when the ids match and each string is either equal or null in both.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThingRelation)) return false;

        ThingRelation thingRelation = (ThingRelation) other;
        if (this.toThingId != thingRelation.toThingId) return false;
        if (!Intrinsics.areEqual(this.headline, thingRelation.headline)) return false;
        if (!Intrinsics.areEqual(this.name, thingRelation.name)) return false;
        if (!Intrinsics.areEqual(this.pictureUrl, thingRelation.pictureUrl)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Null strings add 0 before the multiply by 31. For example, id 7 with every string null
        // gives 7, then 217, then 6727, then 208537.
        int result = Integer.hashCode(this.toThingId);
        result = 31 * result + (this.headline == null ? 0 : this.headline.hashCode());
        result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
        result = 31 * result + (this.pictureUrl == null ? 0 : this.pictureUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ThingRelation(toThingId=" + this.toThingId + ", headline=" + this.headline + ", name=" + this.name + ", pictureUrl=" + this.pictureUrl + ")";
    }
}
