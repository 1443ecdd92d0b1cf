package ixlebex;

import ii.a_2;

import vg.d_2;

public abstract class IxleBexViewModelFactory implements a_2 {

  public static String getViewModelClass() {
    // The name from IxleBexViewModelName goes through d_2.d and is cast back to String.
    return (String) d_2.d(IxleBexViewModelName.className());
  }
}
