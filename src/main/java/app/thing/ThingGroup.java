/*
 * Immutable value holding a group's id, an access string, an optional name and an optional Integer
 * flag. Equality, hashing and the text form are based on all four fields.
 */
package app.thing;

import kotlin.jvm.internal.Intrinsics;

public final class ThingGroup {

    private final long groupId;
    private final String access;
    private final String groupName;
    private final Integer isSpeedNetworkingGroup;

    public ThingGroup(long groupId, String access, String groupName, Integer isSpeedNetworkingGroup) {
        // access is the only reference field checked for null, which lets hashCode call
        // access.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(access, "access");
        this.groupId = groupId;
        this.access = access;
        this.groupName = groupName;
        this.isSpeedNetworkingGroup = isSpeedNetworkingGroup;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThingGroup)) return false;

        ThingGroup thingGroup = (ThingGroup) other;
        if (this.groupId != thingGroup.groupId) return false;
        if (!Intrinsics.areEqual(this.access, thingGroup.access)) return false;
        if (!Intrinsics.areEqual(this.groupName, thingGroup.groupName)) return false;
        // The Integer flag is compared by value, and null equals only null.
        if (!Intrinsics.areEqual(this.isSpeedNetworkingGroup, thingGroup.isSpeedNetworkingGroup)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: groupId 5, access "a" and both optional fields null give 5, then 31*5+97=252,
        // then 7812, then 242172.
        int result = Long.hashCode(this.groupId);
        result = 31 * result + this.access.hashCode();
        result = 31 * result + (this.groupName == null ? 0 : this.groupName.hashCode());
        result = 31 * result + (this.isSpeedNetworkingGroup != null ? this.isSpeedNetworkingGroup.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ThingGroup(groupId=" + this.groupId + ", access=" + this.access + ", groupName=" + this.groupName + ", isSpeedNetworkingGroup=" + this.isSpeedNetworkingGroup + ")";
    }
}
