/*
 * Returns the view model store of the owner held in the shared lazy, resolving that owner on the
 * first call. The view model lives as long as this store, so it survives as long as that owner
 * keeps it.
 */
package eventfilter;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy<? extends ViewModelStoreOwner> $ownerProducer$delegate;

    public ViewModelStoreGetter(Lazy<? extends ViewModelStoreOwner> $ownerProducer$delegate) {
        super(0);
        this.$ownerProducer$delegate = $ownerProducer$delegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStore invoke() {
        // Reads the same lazy instance as the factory and extras providers.
        ViewModelStoreOwner owner = this.$ownerProducer$delegate.getValue();
        return owner.getViewModelStore();
    }
}
