/*
 * Returns a constant, fully qualified view model class name string.
 */
package ixlebex;

public abstract class IxleBexViewModelName {

  public static String className() {
    return "com.zenredor.ui.onboarding.ixleBex.OnboardingIxleBexViewModel";
  }
}
