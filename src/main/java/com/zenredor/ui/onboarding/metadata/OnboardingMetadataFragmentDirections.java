/*
 * Exposes, through a singleton Companion, the single navigation action out of the metadata
 * onboarding screen, as argument-free NavDirections for that action id.
 */
package com.zenredor.ui.onboarding.metadata;

import events.grip.ngashow.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public abstract class OnboardingMetadataFragmentDirections {
  public static final Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }

    public final NavDirections toOnboardingIxleBexFragment() {
      return new ActionOnlyNavDirections(R.id.action_onboardingMetadataFragment_to_onboardingIxleBexFragment);
    }
  }
}
