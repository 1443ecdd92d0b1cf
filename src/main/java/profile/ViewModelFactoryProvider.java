/*
 * Chooses the factory used to create a view model. It takes the default factory of the owner in
 * the shared lazy when that owner implements HasDefaultViewModelProviderFactory and returns
 * non-null; otherwise it takes the fragment's own default factory. Reading the lazy here may
 * create the owner on first use.
 */
package profile;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    final Fragment fragment;
    final Lazy ownerLazy;

    public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ownerLazy.getValue();
        HasDefaultViewModelProviderFactory defaultsOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;

        ViewModelProvider.Factory factory;
        if (defaultsOwner != null) {
            factory = defaultsOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }

        // Reached when the owner has no default factory of its own or that factory is null.
        factory = fragment.getDefaultViewModelProviderFactory();
        return factory;
    }
}
