/*
 * Returns the fully qualified name of the SwipeMatchDialogViewModel class as a constant string.
 */
package app.swipe;

public abstract class ViewModelClassName {
    public static String getClassName() {
        return "com.zenredor.ui.main.menu.swipe.SwipeMatchDialogViewModel";
    }
}
