/*
 * Lists seven ways an image may be scaled or shaped; getEntries returns a list built once from
 * values().
 */
package app.image;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImageScale {
    NONE,
    CIRCLE,
    ROUND_CORNERS,
    ROUND_CORNERS_BIG,
    TOP_ROUND_CORNERS,
    CENTER_CROP,
    FIT_CENTER;

    private static final EnumEntries<ImageScale> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ImageScale> getEntries() {
        return entries;
    }
}
