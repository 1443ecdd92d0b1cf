/*
 * Gives the view model lazy the ViewModelStore of the owner in ownerLazy, resolving that owner on
 * first use. For BelvaVoFragment it is the fragment's own store, so the view model is scoped to
 * the fragment, not its activity.
 */
package belvavo;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Lazy ownerLazy;
    public ViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        return owner.getViewModelStore();
    }
}
