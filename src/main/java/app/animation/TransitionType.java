package app.animation;

import qi.a_2;
import qi.b_2;

public enum TransitionType {
    NONE,
    FADE;

    /**
     * Built once from values(), so getEntries returns the same object on every call.
     */
    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
