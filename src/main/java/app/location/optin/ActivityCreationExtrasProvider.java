package app.location.optin;

import androidx.fragment.app.Fragment;

import i1.CreationExtras;

import wi.Function0;

import xi.Intrinsics;
import xi.Lambda;

/**
 * Supplies creation extras for the lazy view model in EnableLocationOptInFragment.
 */
public final class ActivityCreationExtrasProvider extends Lambda implements Function0 {

    final Function0 extrasProducer;
    final Fragment fragment;

    public ActivityCreationExtrasProvider(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        // A non-null producer result wins. A null producer or a null result falls back to
        // K1().n(). The fragment passes a null producer, so it always gets the fallback.
        Function0 producer = this.extrasProducer;
        CreationExtras defaultViewModelCreationExtras;
        if (producer != null) {
            defaultViewModelCreationExtras = (CreationExtras) producer.invoke();
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras;
            }
        }
        defaultViewModelCreationExtras = this.fragment.K1().n();
        Intrinsics.e(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }

}
