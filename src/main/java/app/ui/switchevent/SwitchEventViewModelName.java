/*
 * Supplies one fixed, fully qualified view model class name as a string.
 */
package app.ui.switchevent;

public abstract class SwitchEventViewModelName {

  public static String className() {
    return "com.zenredor.ui.main.menu.more.switchevent.SwitchEventViewModel";
  }
}
