package floorplan;

import ii.a_2;

public abstract class ViewModelClassResolver implements a_2 {

  public static String resolveViewModelClassName() {
    // Passes the configured name through vg.d_2.d and casts the result to String.
    return (String) vg.d_2.d(ViewModelClassNames.getViewModelClassName());
  }
}
