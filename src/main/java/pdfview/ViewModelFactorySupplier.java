/*
 * Supplies the ViewModelProvider.Factory for the lazily created view model. It uses the owner's
 * default factory when there is one and the fragment's own default factory otherwise.
 */
package pdfview;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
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
        // Reading the owner resolves the Lazy. A factory is taken only from an owner that
        // implements HasDefaultViewModelProviderFactory, and a null result falls through.
        if (((ViewModelStoreOwner) this.ownerDelegate.getValue()) instanceof HasDefaultViewModelProviderFactory) {
            defaultViewModelProviderFactory = ((HasDefaultViewModelProviderFactory) ((ViewModelStoreOwner) this.ownerDelegate.getValue())).getDefaultViewModelProviderFactory();
        } else {
            defaultViewModelProviderFactory = null;
        }
        if (defaultViewModelProviderFactory != null) {
            return defaultViewModelProviderFactory;
        }
        // Fallback when the owner gives no factory. In TicketWalletFragment the owner is the
        // fragment itself, so both paths reach the same fragment; the null check throws if it
        // returns none.
        ViewModelProvider.Factory fragmentFactory = this.fragment.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(fragmentFactory, "defaultViewModelProviderFactory");
        return fragmentFactory;
    }
}
