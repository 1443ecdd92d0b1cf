package belvavo;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Lazy ownerLazy;
    public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        HasDefaultViewModelProviderFactory hasDefaults = owner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory = hasDefaults != null ? hasDefaults.getDefaultViewModelProviderFactory() : null;
        // Prefers the owner's default factory and uses the fragment's own only when the owner has
        // none. For BelvaVoFragment both are the same fragment, so HiltFragment's wrapped
        // factory is used.
        return factory != null ? factory : fragment.getDefaultViewModelProviderFactory();
    }
}
