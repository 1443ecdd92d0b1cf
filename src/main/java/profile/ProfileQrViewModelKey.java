package profile;

import vg.d_2;

/**
 * Passes ProfileQrViewModelClassName's string through d_2.d and casts the result to String.
 */
public abstract class ProfileQrViewModelKey implements ii.a_2 {
   public static String className() {
      return (String) d_2.d(ProfileQrViewModelClassName.className());
   }
}
