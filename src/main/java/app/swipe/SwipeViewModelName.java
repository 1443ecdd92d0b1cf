package app.swipe;

/** Holds the class name of the swipe view model. */
public abstract class SwipeViewModelName {
  public static String getClassName() {
    // Fully qualified name as text; moving or renaming the view model class needs this updated.
    return "com.zenredor.ui.main.menu.swipe.SwipeViewModel";
  }
}
