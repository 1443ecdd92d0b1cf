package app.listfilter;

import vg.d_2;

/**
 * Returns the FilterViewModelNames class name after passing it through d_2.d.
 */
public abstract class ViewModelClassResolver implements ii.a_2 {
   public static String getViewModelClassName() {
      return (String)d_2.d(FilterViewModelNames.getClassName());
   }
}
