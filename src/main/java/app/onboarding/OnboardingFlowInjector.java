/*
 * Declares a single method that injects dependencies into an onboarding flow activity.
 */
package app.onboarding;

import com.zenredor.ui.onboarding.OnboardingFlowActivity;

public interface OnboardingFlowInjector {
    public void inject(OnboardingFlowActivity onboardingFlowActivity);
}
