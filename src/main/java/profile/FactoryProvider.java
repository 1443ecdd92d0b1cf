/*
 * Supplies the ViewModelProvider.Factory for the fragment's view model. It first resolves the
 * owner from the shared Lazy and uses that owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory and returns one. In every other case it falls back to the
 * fragment's own default factory.
 */
package profile;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Lazy ownerLazy;

    public FactoryProvider(Fragment fragment, Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = owner;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory newFactory;
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
        if (hasDefaultViewModelProviderFactory != null) {
            newFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
            if (newFactory != null) {
                return newFactory;
            }
        }
        newFactory = this.fragment.getDefaultViewModelProviderFactory();
        // The fallback must not be null: if the fragment returns null, this check throws and names
        // the expression in its message.
        Intrinsics.checkNotNullExpressionValue(newFactory, "defaultViewModelProviderFactory");
        return newFactory;
    }
}
