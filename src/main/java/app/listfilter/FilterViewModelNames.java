/*
 * Supplies the fully qualified FilterViewModel class name as a constant string.
 */
package app.listfilter;

public abstract class FilterViewModelNames {
   public static String getClassName() {
      return "com.zenredor.ui.main.filter.FilterViewModel";
   }
}
