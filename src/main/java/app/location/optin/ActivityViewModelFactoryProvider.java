package app.location.optin;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import wi.Function0;

import xi.Intrinsics;
import xi.Lambda;

/**
 * Supplies the factory that builds the view model, taken from fragment.K1().m(). It runs only on
 * the first read.
 */
public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {

    final Fragment fragment;

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.K1().m();
        Intrinsics.e(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

}
