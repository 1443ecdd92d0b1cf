/*
 * Supplies the ViewModelProvider.Factory for a ViewModel lazy. It takes the store owner from the
 * lazy and uses that owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory and returns one; in every other case it uses the fragment's
 * own default factory.
 */
package app.obnorel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Lazy lazy;

    public FactoryProvider(Fragment fragment, Lazy lLambda) {
        super(0);
        this.fragment = fragment;
        this.lazy = lLambda;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }
        // Reached when the owner lacks the default-factory interface or its default factory came
        // back null.
        factory = this.fragment.getDefaultViewModelProviderFactory();
        return factory;
    }
}
