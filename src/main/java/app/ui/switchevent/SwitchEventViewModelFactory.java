package app.ui.switchevent;

import ii.a_2;

import vg.d_2;

public abstract class SwitchEventViewModelFactory implements a_2 {

  public static String getViewModelClass() {
    // The name from SwitchEventViewModelName goes through d_2.d and is cast back to String.
    return (String) d_2.d(SwitchEventViewModelName.className());
  }
}
