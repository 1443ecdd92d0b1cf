/*
 * Declares one inject method for an OnboardingIxleBexFragment.
 */
package ixlebex;

import com.zenredor.ui.onboarding.ixleBex.OnboardingIxleBexFragment;

public interface OnboardingIxleBexInjector {

    void inject(OnboardingIxleBexFragment fragment);
}
