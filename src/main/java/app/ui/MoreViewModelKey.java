package app.ui;

import ii.a_2;

import vg.d_2;

/**
 * Supplies the class name of MoreViewModel.
 */
public abstract class MoreViewModelKey implements a_2 {

  /**
   * Returns MoreViewModelName's string passed through d_2.d, cast to String.
   */
  public static  String viewModelKey() {
    return (String) d_2.d(MoreViewModelName.viewModelName());
  }
}
