/*
 * Supplies the CreationExtras used when the search view model is built. A provider given by the
 * caller wins when it returns non-null; otherwise the extras come from the lazily resolved store
 * owner. The owner Lazy is the same one that ViewModelStoreProvider and FactoryProvider receive
 * from GlobalSearchFragment, so all three read one owner instance.
 */
package com.zenredor.ui.main.search;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 provider;
    final Lazy owner;

    public CreationExtrasProvider(final Function0 provider, final Lazy owner) {
        super(0);
        this.provider = provider;
        this.owner = owner;
    }

    @Override
    public final CreationExtras invoke() {
        final Function0 provider = this.provider;
        final CreationExtras creationExtras;
        // A provider that returns null falls through to the owner's defaults rather than yielding
        // null. GlobalSearchFragment passes null here, so for that fragment the owner path is the
        // only one taken.
        if (provider != null && (creationExtras = (CreationExtras) provider.invoke()) != null) {
            return creationExtras;
        }
        // Reading the Lazy resolves the owner once, and later reads by the sibling providers get
        // the same cached instance.
        final ViewModelStoreOwner viewModelStoreOwner = ((ViewModelStoreOwner) this.owner.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {final HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory2 = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
            hasDefaultViewModelProviderFactory = hasDefaultViewModelProviderFactory2;
        }
        else
            hasDefaultViewModelProviderFactory = null;
        CreationExtras defaultViewModelCreationExtras;
        // Owners without default-factory support get the empty extras singleton instead of null.
        if (hasDefaultViewModelProviderFactory != null) {
            defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        else
            defaultViewModelCreationExtras = CreationExtras.Empty.INSTANCE;

        return defaultViewModelCreationExtras;
    }
}
