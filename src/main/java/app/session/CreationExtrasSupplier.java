/*
 * Supplies the CreationExtras used when the session view model is built. Extras from an explicit
 * producer win when one is given and returns non-null. Otherwise the owner is resolved from the
 * shared lazy and asked for its default extras. An empty set is the last fallback.
 */
package app.session;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Lazy ownerLazy;

    public CreationExtrasSupplier(Function0 function0, Lazy lazy) {
        super(0);
        this.extrasProducer = function0;
        this.ownerLazy = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 function0 = this.extrasProducer;
        // In SessionDetailsFragment the producer passed in is null, so this branch is skipped and
        // extras always come from the owner.
        if (function0 != null && (creationExtras = (CreationExtras) function0.invoke()) != null) {
            return creationExtras;
        }
        // Reading the lazy here may create the owner on first use; ViewModelStoreSupplier and
        // ViewModelFactorySupplier read the same lazy, so all three see one owner.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
