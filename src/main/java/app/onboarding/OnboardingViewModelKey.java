package app.onboarding;

import ii.a_2;

import vg.d_2;

public abstract class OnboardingViewModelKey implements a_2 {
  /**
   * Returns OnboardingViewModelName's string passed through d_2.d, cast to String.
   */
  public static  String viewModelKey() {
        return (String) d_2.d(OnboardingViewModelName.viewModelName());
    }
}
