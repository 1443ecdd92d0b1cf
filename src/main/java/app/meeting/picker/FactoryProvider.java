/*
 * Picks the ViewModelProvider.Factory for a lazily created view model. It tries the lazily
 * resolved store owner's default factory first, then the fragment's own default factory when the
 * owner gives none.
 */
package app.meeting.picker;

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
    final Lazy lazy;

    public FactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factoryPromise;
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();
        // An owner that does not implement HasDefaultViewModelProviderFactory yields null here,
        // which sends control to the fragment fallback below.
        HasDefaultViewModelProviderFactory owask = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;

        if (owask != null) {
            factoryPromise = owask.getDefaultViewModelProviderFactory();
        } else {
            factoryPromise = null;
        }
        // If the fragment also returns null, the Kotlin null check throws NullPointerException
        // naming defaultViewModelProviderFactory, so a null factory is never returned.
        if (factoryPromise == null && (factoryPromise = this.fragment.getDefaultViewModelProviderFactory()) == null) {
            Intrinsics.checkNotNullExpressionValue(factoryPromise, "defaultViewModelProviderFactory");
        }

        return factoryPromise;
    }
} // End FactoryProvider
