/*
 * Holds three state codes and four layout resource IDs; the first ID equals
 * SingleResIds.LAYOUT_ID.
 */
package app.constants;

public abstract class ResIdGroups {
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;

    public static final int[] LAYOUT_IDS = {
            2130903042,
            2130903895,
            2130903907,
            2130904058
    };
}
