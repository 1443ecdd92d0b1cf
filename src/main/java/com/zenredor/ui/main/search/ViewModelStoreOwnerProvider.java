/*
 * Resolves the view model store owner by calling the wrapped provider and casting its result. The
 * fragment wraps this in a Lazy, so the owner is resolved once and then shared.
 */
package com.zenredor.ui.main.search;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    final Function0 provider;

    public ViewModelStoreOwnerProvider(final Function0 provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner)this.provider.invoke();

    }
}
