package ixlebex;

import dagger.internal.Preconditions;

public abstract class IxleBexViewModelFactory {

  public static String getViewModelClass() {
    // The name from IxleBexViewModelName goes through Preconditions.checkNotNullFromProvides and
    // is cast back to String.
    return (String) Preconditions.checkNotNullFromProvides(IxleBexViewModelName.className());
  }
}
