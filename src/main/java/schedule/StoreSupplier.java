/*
 * Resolves the lazy owner on each call and returns its view-model store, so the store always comes
 * from whatever owner the lazy first produced.
 */
package schedule;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StoreSupplier extends Lambda implements Function0 {

    private final Lazy lazy;

    public StoreSupplier(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public ViewModelStore invoke() {
        return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
    }
}
