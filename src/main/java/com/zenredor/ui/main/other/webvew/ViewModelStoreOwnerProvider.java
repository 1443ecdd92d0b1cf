/*
 * Calls the wrapped function and casts its result to ViewModelStoreOwner; WebViewFragment wraps a
 * FragmentProvider, so the owner is that fragment. A non-null result of another type throws
 * ClassCastException.
 */
package com.zenredor.ui.main.other.webvew;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 function0;

    public ViewModelStoreOwnerProvider(Function0 function0) {
        super(0);
        this.function0 = function0;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) function0.invoke();
        return viewModelStoreOwner;
    }
}
