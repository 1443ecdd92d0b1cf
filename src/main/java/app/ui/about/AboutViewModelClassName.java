/*
 * Supplies the fully qualified AboutViewModel class name as a constant string.
 */
package app.ui.about;

public abstract class AboutViewModelClassName {
    public static String getViewModelClassName() {
        return "com.zenredor.ui.main.other.about.AboutViewModel";
    }
}
