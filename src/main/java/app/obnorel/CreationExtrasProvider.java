/*
 * Supplies CreationExtras to a ViewModel lazy and picks the first available source. It uses the
 * extras from extrasProducer when that producer is set and returns non-null. Otherwise it uses the
 * default extras of the store owner held by the lazy, if that owner implements
 * HasDefaultViewModelProviderFactory, and otherwise CreationExtras.Empty.INSTANCE.
 */
package app.obnorel;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Lazy lazy;

    public CreationExtrasProvider(Function0 function, Lazy lLambda) {
        super(0);
        this.extrasProducer = function;
        this.lazy = lLambda;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 function = this.extrasProducer;
        if (function != null) {
            extras = (CreationExtras) function.invoke();
            if (extras != null) {
                return extras;
            }
        }
        // The owner is looked up only when the producer gave nothing; Lazy.getValue computes it on
        // first access and returns that same instance afterwards.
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
