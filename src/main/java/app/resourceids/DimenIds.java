/*
 * Constant-only holder for two consecutive integer resource ids; abstract, so never instantiated
 * directly.
 */
package app.resourceids;

public abstract class DimenIds {
    public static final int firstDimenId = 2131165733;
    public static final int secondDimenId = 2131165734;
}
