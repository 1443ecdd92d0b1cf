/*
 * Supplies the ViewModelProvider.Factory for ScheduleFilterFragment's lazy view model. It resolves
 * the shared Lazy owner and uses that owner's default factory when the owner offers one. Otherwise
 * it falls back to the default factory of the fragment it was built with. Because the owner Lazy
 * is shared with the store and extras suppliers, the factory, store and extras all come from the
 * same owner.
 */
package fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_viewModels;
    /**
     * Shared with ViewModelStoreSupplier and CreationExtrasSupplier, so resolving it here resolves
     * it for them too.
     */
    final Lazy<? extends ViewModelStoreOwner> $owner$delegate;

    public ViewModelFactorySupplier(Fragment fragment, Lazy<? extends ViewModelStoreOwner> lazy) {
        super(0);
        this.$this_viewModels = fragment;
        this.$owner$delegate = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        ViewModelStoreOwner ownerOf = (ViewModelStoreOwner) this.$owner$delegate.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        // An owner that does not implement HasDefaultViewModelProviderFactory leaves this null,
        // which sends control to the fragment fallback.
        if (ownerOf instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf;
        }
        if (hasDefaultViewModelProviderFactory != null && (defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) != null) {
            return defaultViewModelProviderFactory;
        }
        // The fallback is checked for null, so a missing fragment factory fails here rather than
        // later.
        ViewModelProvider.Factory defaultViewModelProviderFactory2 = this.$this_viewModels.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory2, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory2;
    }
}
