/*
 * Lists two transition kinds. getEntries returns one EnumEntries list, built once from values().
 */
package app.animation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TransitionType {
    NONE,
    FADE;

    private static final EnumEntries<TransitionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TransitionType> getEntries() {
        return $ENTRIES;
    }
}
