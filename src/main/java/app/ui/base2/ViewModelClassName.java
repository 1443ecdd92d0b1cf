/*
 * Returns the fully qualified name of BaseViewModel as a constant string.
 */
package app.ui.base2;

public abstract class ViewModelClassName {
    public static String getViewModelClassName() {
        return "com.zenredor.ui.base.BaseViewModel";
    }
}
