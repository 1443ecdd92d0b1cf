/*
 * Supplies the ViewModelProvider.Factory for the view model lazy. It uses the owner's own default
 * factory when the owner offers one, and the fragment's default factory otherwise. It reads the
 * same ownerLazy that StoreGetter and ExtrasGetter use, so factory, store and extras all come from
 * one owner.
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

public final class FactoryGetter extends Lambda implements Function0 {
    final Fragment fragment;
    final Lazy ownerLazy;

    public FactoryGetter(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory fragmentDefaultViewModelProviderFactory;
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (factoryOwner != null && (fragmentDefaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
            return fragmentDefaultViewModelProviderFactory;
        }
        // This path is reached when the owner lacks HasDefaultViewModelProviderFactory or returns
        // a null factory; the check below throws rather than hand a null factory to the provider.
        ViewModelProvider.Factory fragmentDefaultViewModelProviderFactory2 = this.fragment.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(fragmentDefaultViewModelProviderFactory2, "defaultViewModelProviderFactory");
        return fragmentDefaultViewModelProviderFactory2;
    }
}
