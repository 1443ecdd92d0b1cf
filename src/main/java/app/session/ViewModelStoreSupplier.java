package app.session;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import ji.Lazy;

import wi.Function0;

import xi.Lambda;

/**
 * The store comes from the same owner lazy as the extras and the factory, so the ViewModel is
 * created and kept in one store.
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    final Lazy ownerLazy;

    public ViewModelStoreSupplier(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        return FragmentViewModelLazyKt.getViewModelStoreOwner(this.ownerLazy).getViewModelStore();
    }
}
