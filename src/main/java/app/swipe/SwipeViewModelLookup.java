package app.swipe;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Provides the swipe view model's class name as a non-null key. */
public abstract class SwipeViewModelLookup implements Factory<String> {

  public static String resolveViewModelName() {
    // Passes the fixed swipe name through and casts the result back to String.
    return (String) Preconditions.checkNotNullFromProvides(SwipeViewModelName.getClassName());
}

}
