package schedule;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import ji.Lazy;

import wi.Function0;

import xi.Lambda;

public final class StoreSupplier extends Lambda implements Function0 {

    private final Lazy lazy;

    public StoreSupplier(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public ViewModelStore invoke() {
        // Read through the shared lazy on every call, so the store always belongs to the same
        // owner.
        return FragmentViewModelLazyKt.a(lazy).getViewModelStore();
    }
}
