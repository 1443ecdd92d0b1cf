/*
 * Returns the ViewModelStore of the owner held in the given Lazy. The store, creation extras and
 * factory providers receive the same Lazy, so they all work against one owner instance.
 */
package com.zenredor.ui.main.other.webvew;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy ownerLazy;

    public ViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        // The owner is resolved lazily, on first use.
        return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
    }
}
