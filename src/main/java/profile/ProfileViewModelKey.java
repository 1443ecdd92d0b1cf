package profile;

import vg.d_2;

/**
 * Passes ProfileViewModelClassName's string through d_2.d and casts the result to String.
 */
public abstract class ProfileViewModelKey implements ii.a_2 {
   public static String className() {
      return (String) d_2.d(ProfileViewModelClassName.className());
   }
}
