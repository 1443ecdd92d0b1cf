package app.ui;

import dagger.internal.Preconditions;

/**
 * Supplies the class name of MoreViewModel.
 */
public abstract class MoreViewModelKey {

  /**
   * Returns MoreViewModelName's string passed through Preconditions.checkNotNullFromProvides,
   * cast to String.
   */
  public static  String viewModelKey() {
    return (String) Preconditions.checkNotNullFromProvides(MoreViewModelName.viewModelName());
  }
}
