package app.swipe;

import vg.d_2;

/** Provides the swipe view model's class name as a non-null key. */
public abstract class SwipeViewModelLookup implements ii.a_2 {

  public static String resolveViewModelName() {
    // Passes the fixed swipe name through and casts the result back to String.
    return (String) d_2.d(SwipeViewModelName.getClassName());
}

}
