/*
 * Supplies the CreationExtras used when the view model is built. It uses the extras producer's
 * result when a producer exists and returns non-null. Otherwise it uses the owner's default extras
 * when the owner implements HasDefaultViewModelProviderFactory, and the empty extras if it
 * doesn't. The owner comes from the lazy shared with the store getter and factory provider, so
 * this may be the first read that resolves it.
 */
package eventfilter;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0<CreationExtras> $extrasProducer;
    final Lazy<? extends ViewModelStoreOwner> $ownerProducer$delegate;

    public DefaultCreationExtrasProvider(Function0<CreationExtras> $extrasProducer, Lazy<? extends ViewModelStoreOwner> $ownerProducer$delegate) {
        super(0);
        this.$extrasProducer = $extrasProducer;
        this.$ownerProducer$delegate = $ownerProducer$delegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final CreationExtras invoke() {
        // The fragment passes null here, so in this screen the owner fallback is always what runs.
        Function0<CreationExtras> function = this.$extrasProducer;
        if (function != null) {
            CreationExtras creationExtras = function.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        // Reading the lazy resolves the owner once; later reads get the same instance.
        ViewModelStoreOwner owner = this.$ownerProducer$delegate.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
