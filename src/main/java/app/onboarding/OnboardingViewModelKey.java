package app.onboarding;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class OnboardingViewModelKey implements Factory<String> {
  /**
   * Returns OnboardingViewModelName's string passed through Preconditions.checkNotNullFromProvides, cast to String.
   */
  public static  String viewModelKey() {
        return (String) Preconditions.checkNotNullFromProvides(OnboardingViewModelName.viewModelName());
    }
}
