/*
 * Supplies the CreationExtras for creating BelvaVoFragment's view model. A producer's non-null
 * result is used first. Otherwise the extras are the lazily resolved owner's defaults, or Empty
 * when the owner offers none. BelvaVoFragment passes a null producer, so for it the owner branch
 * always decides.
 */
package belvavo;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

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
        CreationExtras result = extrasProducer != null ? (CreationExtras) extrasProducer.invoke() : null;
        if (result != null) {
            return result;
        }

        // Reading ownerLazy resolves the owner here if no other provider has done so yet.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        HasDefaultViewModelProviderFactory hasDefaults = owner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) owner : null;
        return hasDefaults != null ? hasDefaults.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
