package floorplan;

import dagger.internal.Preconditions;

public abstract class ViewModelClassResolver {

  public static String resolveViewModelClassName() {
    // Passes the configured name through Preconditions.checkNotNullFromProvides and casts the
    // result to String.
    return (String) Preconditions.checkNotNullFromProvides(ViewModelClassNames.getViewModelClassName());
  }
}
