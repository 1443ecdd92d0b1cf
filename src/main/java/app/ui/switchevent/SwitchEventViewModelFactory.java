package app.ui.switchevent;

import dagger.internal.Preconditions;

public abstract class SwitchEventViewModelFactory {

  public static String getViewModelClass() {
    // The name from SwitchEventViewModelName goes through
    // Preconditions.checkNotNullFromProvides and is cast back to String.
    return (String) Preconditions.checkNotNullFromProvides(SwitchEventViewModelName.className());
  }
}
