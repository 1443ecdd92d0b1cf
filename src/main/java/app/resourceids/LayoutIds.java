/*
 * Constant-only holder for four integer resource ids. The first three are consecutive, and the
 * fourth skips three values.
 */
package app.resourceids;

public abstract class LayoutIds {
    public static final int firstLayoutId = 2131493130;
    public static final int secondLayoutId = 2131493131;
    public static final int thirdLayoutId = 2131493132;
    public static final int fourthLayoutId = 2131493136;
}
