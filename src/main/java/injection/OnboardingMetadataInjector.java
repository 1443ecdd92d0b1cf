package injection;

import com.zenredor.ui.onboarding.metadata.OnboardingMetadataFragment;

/**
 * Hilt_OnboardingMetadataFragment casts its generated component to this type to inject the
 * fragment once.
 */
public interface OnboardingMetadataInjector {
    void inject(OnboardingMetadataFragment fragment);
}
