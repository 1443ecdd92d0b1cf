/*
 * Supplies the CreationExtras for the lazily created MenuViewModel. invoke first asks the optional
 * extras producer; when that producer is null or returns null, it falls back to the default extras
 * of the lazily resolved ViewModelStoreOwner, or to CreationExtras.Empty when the owner has no
 * defaults. MenuFragment passes a null producer, so there the owner path is always taken.
 */
package menu;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final Lazy $owner$delegate;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy owner) {
        super(0);
        this.$extrasProducer = extrasProducer;
        this.$owner$delegate = owner;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras result;
        Function0 it = this.$extrasProducer;
        if (it != null && (result = (CreationExtras) it.invoke()) != null) {
            return result;
        }
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.$owner$delegate.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
