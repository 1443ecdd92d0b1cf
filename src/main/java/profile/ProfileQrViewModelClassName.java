/*
 * Supplies ProfileQRCodeViewModel's fully qualified class name; ProfileQrViewModelKey null-checks
 * it.
 */
package profile;

public abstract class ProfileQrViewModelClassName {
   public static String className() {
      return "com.zenredor.ui.main.profile.user.ProfileQRCodeViewModel";
   }
}
