/*
 * Wraps an owner producer as a zero-argument function. ScheduleFilterFragment builds its shared
 * Lazy owner from this, with FragmentSupplier inside, so the producer runs once, on the first
 * access to the Lazy.
 */
package fragments;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0<? extends ViewModelStoreOwner> $ownerProducer;

    public ViewModelStoreOwnerSupplier(Function0<? extends ViewModelStoreOwner> function0) {
        super(0);
        this.$ownerProducer = function0;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // Each call invokes the producer again; only the surrounding Lazy caches the result.
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
