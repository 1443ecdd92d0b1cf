/*
 * Exposes a single integer constant, assigned once in the static initializer.
 */
package location.pelvevik;

public abstract class LayoutResources {
    public static final int layoutRes;

    static {
        layoutRes = 2131492896;
    }
}
