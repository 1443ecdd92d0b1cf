/*
 * Supplies a ViewModelStore by reading the store owner from the lazy, which computes it once and
 * then reuses it, and returning that owner's store; a lazy holding anything else fails the cast.
 */
package app.obnorel;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Lazy lazy;

    public ViewModelStoreProvider(Lazy lLambda) {
        super(0);
        this.lazy = lLambda;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
    }
}
