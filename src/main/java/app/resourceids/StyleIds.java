/*
 * Constant-only holder for four integer resource ids. The first three are consecutive, and the
 * fourth skips one value.
 */
package app.resourceids;

public abstract class StyleIds {
    public static final int firstStyleId = 2131951857;
    public static final int secondStyleId = 2131951858;
    public static final int thirdStyleId = 2131951859;
    public static final int fourthStyleId = 2131951861;
}
