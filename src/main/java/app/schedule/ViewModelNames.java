/*
 * Returns a constant naming the view model class, which ViewModelKeyProvider provides as the key.
 */
package app.schedule;

public abstract class ViewModelNames {
    public static String getViewModelClassName() {
        return "com.zenredor.ui.main.menu.homefeed.HomeFeedViewModel";
    }
}
