/*
 * Lists the three tile kinds with their type strings and maps a string back to its constant.
 * fromType scans values() in declaration order and returns the first constant whose type equals
 * the input. When none match, including for a null input, it returns null.
 */
package app.mapping;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tile types, each identified by its type string.
 */
enum TileType {


    PROFILE ("profile"),

    LINK ("link"),

    BANNER ("banner");

    /**
     * Holds the constants as a read-only list in declaration order, returned by getEntries.
     */
    private final static EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(TileType.values());
    public static final Companion Companion = new Companion(null);
private final String type;

    TileType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final TileType fromType(String type) {
            TileType tileType = null;
            TileType[] values = TileType.values();
            int length = values.length;
            int i = 0;

            while (true) {
                if (i >= length) {
                    break;
                }
                TileType tileType2 = values[i];
                if (Intrinsics.areEqual(tileType2.getType(), type)) {
                    tileType = tileType2;
                    break;
                }
                i++;
            }
            return tileType;
        }
    }
}
