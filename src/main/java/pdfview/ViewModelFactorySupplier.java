package pdfview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import ktbase.Lazy;

import ktfunctions.Function0;

import xi.Intrinsics;
import ktinternal.Lambda;

public final class ViewModelFactorySupplier extends Lambda implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;
    final Lazy ownerDelegate;

    public ViewModelFactorySupplier(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.ownerDelegate = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        // Prefers the owner's default factory. It falls back to the fragment's own factory when
        // the owner lacks one or returns null.
        if (FragmentViewModelLazyKt.a(this.ownerDelegate) instanceof HasDefaultViewModelProviderFactory) {
            defaultViewModelProviderFactory = ((HasDefaultViewModelProviderFactory) FragmentViewModelLazyKt.a(this.ownerDelegate)).getDefaultViewModelProviderFactory();
        } else {
            defaultViewModelProviderFactory = null;
        }
        if (defaultViewModelProviderFactory != null) {
            return defaultViewModelProviderFactory;
        }
        ViewModelProvider.Factory fragmentFactory = this.fragment.getDefaultViewModelProviderFactory();
        // The fragment's factory must not be null; a null throws instead of being returned.
        Intrinsics.checkNotNullExpressionValue(fragmentFactory, "defaultViewModelProviderFactory");
        return fragmentFactory;
    }
}
