package com.zenredor.ui.onboarding.metadata;

import events.grip.ngashow.R;

import navigation.ActionDirections;
import navigation.NavigationDirections;

public abstract class OnboardingMetadataFragmentDirections {
  public static final Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }

    /**
     * Navigation action from the metadata screen to the contact-sharing screen. It carries no
     * arguments.
     */
    public final NavigationDirections toOnboardingIxleBexFragment() {
      return new ActionDirections(R.id.action_onboardingMetadataFragment_to_onboardingIxleBexFragment);
    }
  }
}
