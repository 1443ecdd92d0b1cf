package app.listfilter;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Returns the FilterViewModelNames class name after passing it through Preconditions.checkNotNullFromProvides.
 */
public abstract class ViewModelClassResolver implements Factory<String> {
   public static String getViewModelClassName() {
      return (String)Preconditions.checkNotNullFromProvides(FilterViewModelNames.getClassName());
   }
}
