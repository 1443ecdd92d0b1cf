/*
 * Holds one layout resource ID, the same value as ResIdGroups.LAYOUT_IDS[0].
 */
package app.constants;

public abstract class SingleResIds {
    public static final int LAYOUT_ID = 2130903042;
}
