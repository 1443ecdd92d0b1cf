/*
 * Immutable value pairing an optional name with an optional list. It equals another when both the
 * names and the lists are equal.
 */
package app.thing;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ThingRelationship {

    private final String name;
    private final List relations;

    public ThingRelationship(String name, List relations) {
        this.name = name;
        this.relations = relations;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThingRelationship)) return false;

        ThingRelationship thingRelationship = (ThingRelationship) other;
        if (!Intrinsics.areEqual(this.name, thingRelationship.name)) return false;
        // List equality is element by element and depends on order, so the same elements in
        // another order make two relationships unequal.
        if (!Intrinsics.areEqual(this.relations, thingRelationship.relations)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = this.name == null ? 0 : this.name.hashCode();
        result = 31 * result + (this.relations != null ? this.relations.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ThingRelationship(name=" + this.name + ", relations=" + this.relations + ")";
    }
}
