/*
 * Returns the ViewModelStore of the owner held in the shared Lazy, so the store, the extras and
 * the factory all come from one owner that is resolved once.
 */
package app.swipe;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider
extends Lambda<ViewModelStore>
implements Function0<ViewModelStore> {
    final Lazy lazy;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
    }
}
