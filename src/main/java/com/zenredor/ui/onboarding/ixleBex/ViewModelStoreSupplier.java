/*
 * Returns the ViewModelStore of the owner held in the lazy, resolving that owner on first use. The
 * fragment passes this as the store source, so its ViewModel lives as long as that store.
 */
package com.zenredor.ui.onboarding.ixleBex;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    final Lazy ownerLazy;

    public ViewModelStoreSupplier(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        return owner.getViewModelStore();
    }
}
