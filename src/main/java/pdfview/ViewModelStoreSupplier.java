package pdfview;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import ktbase.Lazy;

import ktfunctions.Function0;

import ktinternal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0<ViewModelStore> {
    final Lazy ownerDelegate;

    public ViewModelStoreSupplier(Lazy lazy) {
        super(0);
        this.ownerDelegate = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        // Runs when the view model is first created, so the store is looked up at that time, not
        // at construction.
        return FragmentViewModelLazyKt.a(this.ownerDelegate).getViewModelStore();
    }
}
