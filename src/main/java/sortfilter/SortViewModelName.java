/*
 * Supplies the fully qualified SortViewModel class name as a constant string.
 */
package sortfilter;

public abstract class SortViewModelName {
    public static String getClassName() {
        return "com.zenredor.ui.main.profile.listExpanded.sort.SortViewModel";
    }
}
