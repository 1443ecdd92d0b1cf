/*
 * Supplies the CreationExtras used when a ViewModel is built. It asks the optional producer first.
 * If there is no producer, or it returns null, it resolves the owner lazy. It then takes that
 * owner's default extras when the owner implements HasDefaultViewModelProviderFactory, and
 * CreationExtras.Empty otherwise.
 */
package com.zenredor.ui.onboarding.ixleBex;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Lazy ownerLazy;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 function0 = this.extrasProducer;
        CreationExtras default_;
        // A non-null result from the producer always wins over the owner's defaults. The fragment
        // passes a null producer, so it always takes the owner path.
        if (function0 != null) {
            default_ = (CreationExtras) function0.invoke();
            if (default_ != null) {
                return default_;
            }
        }

        // Reading the lazy here resolves the owner on first use.
        ViewModelStoreOwner lazyViewModelOwner = ((ViewModelStoreOwner) this.ownerLazy.getValue());

        HasDefaultViewModelProviderFactory lazyViewModelOwnerCast = lazyViewModelOwner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) lazyViewModelOwner : null;

        if (lazyViewModelOwnerCast != null) {
            default_ = lazyViewModelOwnerCast.getDefaultViewModelCreationExtras();
        } else {
            default_ = CreationExtras.Empty.INSTANCE;
        }

        return default_;
    }
}
