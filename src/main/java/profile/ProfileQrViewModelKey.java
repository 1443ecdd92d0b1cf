package profile;

import dagger.internal.Preconditions;

/**
 * Passes ProfileQrViewModelClassName's string through Preconditions.checkNotNullFromProvides and casts the
 * result to String.
 */
public abstract class ProfileQrViewModelKey {
   public static String className() {
      return (String) Preconditions.checkNotNullFromProvides(ProfileQrViewModelClassName.className());
   }
}
