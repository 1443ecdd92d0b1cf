package profile;

import dagger.internal.Preconditions;

/**
 * Passes ProfileViewModelClassName's string through Preconditions.checkNotNullFromProvides and casts the
 * result to String.
 */
public abstract class ProfileViewModelKey {
   public static String className() {
      return (String) Preconditions.checkNotNullFromProvides(ProfileViewModelClassName.className());
   }
}
