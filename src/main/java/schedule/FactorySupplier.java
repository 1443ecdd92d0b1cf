/*
 * Picks the view-model factory: the lazily resolved owner's default factory when it provides one,
 * otherwise the given fragment's own default factory.
 */
package schedule;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactorySupplier extends Lambda implements Function0 {

    private final Fragment fragment;

    private final Lazy owner;

    public FactorySupplier(Fragment fragment, Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.owner.getValue();
        HasDefaultViewModelProviderFactory hasDefaultProvider =
                owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory = null;

        if (hasDefaultProvider != null) factory = hasDefaultProvider.getDefaultViewModelProviderFactory();
        if (factory == null) factory = fragment.getDefaultViewModelProviderFactory();

        // Throws if neither source produced a factory, so callers never get null. When the owner
        // is the fragment itself, both sources reach the same override.
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");

        return factory;
    }
}
