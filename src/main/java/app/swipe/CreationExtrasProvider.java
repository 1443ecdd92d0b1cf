/*
 * Supplies the CreationExtras used when a view model is created. An optional producer is asked
 * first. If the producer is absent or returns null, the extras come from the owner held in the
 * shared Lazy: that owner's default extras when it implements HasDefaultViewModelProviderFactory,
 * otherwise CreationExtras.Empty.INSTANCE.
 */
package app.swipe;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider
extends Lambda<CreationExtras>
implements Function0<CreationExtras> {
    final Function0<? extends CreationExtras> extrasProducer;
    final Lazy lazy;

    public CreationExtrasProvider(Function0<? extends CreationExtras> extrasProducer, Lazy lazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.lazy = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        Function0<? extends CreationExtras> producer = this.extrasProducer;
        CreationExtras extras;
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        // The owner is read from the Lazy only here, so it is not resolved until extras are first
        // requested.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }
}
