package belvavo;

/**
 * HiltFragment casts its generated component to this type to inject BelvaVoFragment once.
 */
public interface BelvaVoFragmentInjector {
    void inject(BelvaVoFragment belvaVoFragment);
}
