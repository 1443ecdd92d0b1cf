package app.ui;

/**
 * The fully qualified class name of MoreViewModel.
 */
public abstract class MoreViewModelName {

  /**
   * A plain literal, so renaming the view model class leaves this unchanged.
   */
  public static  String viewModelName() {
    return "com.zenredor.ui.main.menu.more.MoreViewModel";
  }
}
