/*
 * Returns a fixed, fully qualified view model class name as a string.
 */
package app.onboarding;

public abstract class OnboardingViewModelName {
    public static  String viewModelName() {
        return "com.zenredor.ui.onboarding.OnboardingActivityViewModel";
    }
}
