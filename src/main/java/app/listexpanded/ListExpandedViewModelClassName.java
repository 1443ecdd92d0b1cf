package app.listexpanded;

/**
 * Holds the fully qualified class name of the list-expanded view model.
 */
public abstract class ListExpandedViewModelClassName {
    /**
     * Returns a fixed string; no class lookup or check happens here.
     */
    public static String getClassName() {
        return "com.zenredor.ui.main.profile.listExpanded.ListExpandedViewModel";
    }
}
