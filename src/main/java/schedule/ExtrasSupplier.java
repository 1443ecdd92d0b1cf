/*
 * Supplies creation extras for a view model. A non-null result from the caller's producer wins;
 * otherwise the lazily resolved owner's default extras are used, or an empty set when the owner
 * offers no defaults.
 */
package schedule;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ExtrasSupplier extends Lambda implements Function0 {

    private final Function0 extrasProducer;

    private final Lazy owner;

    public ExtrasSupplier(Function0 extrasProducer, Lazy owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    @Override
    public CreationExtras invoke() {
        CreationExtras extras = null;
        if (extrasProducer != null) {
            extras = (CreationExtras) extrasProducer.invoke();
            if (extras != null) return extras;
        }

        // Resolving the lazy here rather than in the constructor defers reaching the owner until
        // the extras are first needed.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.owner.getValue();
        HasDefaultViewModelProviderFactory hasDefaultProvider =
                owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;

        extras = hasDefaultProvider != null ? hasDefaultProvider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        return extras;
    }
}
