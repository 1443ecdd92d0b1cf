/*
 * Constant-only holder for one integer resource id; abstract, so never instantiated directly.
 */
package app.resourceids;

public abstract class ColorIds {
    public static final int firstColorId = 2131623936;
}
