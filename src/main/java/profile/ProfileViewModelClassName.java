/*
 * Supplies ProfileViewModel's fully qualified class name; ProfileViewModelKey null-checks it.
 */
package profile;

public abstract class ProfileViewModelClassName {
   public static String className() {
      return "com.zenredor.ui.main.profile.user.ProfileViewModel";
   }
}
