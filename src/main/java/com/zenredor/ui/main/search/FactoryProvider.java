/*
 * Picks the ViewModelProvider.Factory for the search view model. It uses the resolved owner's
 * default factory when the owner offers one and it is non-null, and otherwise the fragment's own
 * default factory. It reads the same owner Lazy as the other providers, and the fragment field is
 * consulted only for the fallback.
 */
package com.zenredor.ui.main.search;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Lazy owner;

    public FactoryProvider(final Fragment fragment, final Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        final ViewModelStoreOwner viewModelStoreOwner = ((ViewModelStoreOwner) this.owner.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {final HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory2 = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
            hasDefaultViewModelProviderFactory = hasDefaultViewModelProviderFactory2;
        }
        else
            hasDefaultViewModelProviderFactory = null;

        ViewModelProvider.Factory defaultViewModelProviderFactory = null;
        // Short-circuit: the getter is called only when the owner supports defaults, and a null
        // factory from it is treated like no support, so the fragment is used.
        if (hasDefaultViewModelProviderFactory == null || (defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null) {
            defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
            final String s = "defaultViewModelProviderFactory";
            // Throws, naming the value, if the fragment's factory is null, so the caller never
            // receives a null factory.
            Intrinsics.checkNotNullExpressionValue((Object)defaultViewModelProviderFactory, s);
        }
        return defaultViewModelProviderFactory;
    }
}
