/*
 * Supplies the CreationExtras used when a view model is created. It returns the result of the
 * optional function0 when that function exists and yields non-null. Otherwise it asks the owner
 * held by the shared Lazy for its default extras.
 */
package com.zenredor.ui.main.other.webvew;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 function0;
    final Lazy ownerLazy;

    public CreationExtrasProvider(Function0 function0, Lazy ownerLazy) {
        super(0);
        this.function0 = function0;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 function0 = this.function0;
        CreationExtras invoke;
        // The owner fallback runs when function0 is null, as WebViewFragment passes it, or when it
        // returns null. An owner that does not implement HasDefaultViewModelProviderFactory gets
        // CreationExtras.Empty instead.
        if (function0 == null || (invoke = (CreationExtras) function0.invoke()) == null) {
            final ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner = null;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            }
            invoke = ((factoryOwner != null) ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE);
        }
        return invoke;
    }
}
