package sortfilter;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import ji.Lazy;

import wi.Function0;

import xi.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Lazy $owner$delegate;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        // Called each time the store is needed. The view model lives exactly as long as this
        // owner's store.
        return FragmentViewModelLazyKt.a(this.$owner$delegate).getViewModelStore();
    }
}
