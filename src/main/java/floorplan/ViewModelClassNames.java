package floorplan;

public abstract class ViewModelClassNames {

  /**
   * This string must match the fully qualified name of LanneLioViewModel, or lookups by name fail.
   */
  public static String getViewModelClassName() {
    return "com.zenredor.external.lannelio.LanneLioViewModel";
  }
}
