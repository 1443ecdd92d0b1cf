/*
 * Hands the host activity's default view model factory to createViewModelLazy, so
 * EnableLocationOptInFragment builds its view model from the activity-level factory rather than
 * the fragment's own.
 */
package app.location.optin;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the factory that builds the view model, taken from fragment.requireActivity().getDefaultViewModelProviderFactory(). It runs only on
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
        // requireActivity() throws IllegalStateException while the fragment is detached, so this
        // must only be invoked once the fragment is attached.
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

}
