/*
 * Adapts a one-argument function into a LiveData Observer, forwarding each changed value to it.
 * Equality and hash code come from the wrapped function, so two adapters around the same function
 * compare equal.
 */
package com.zenredor.ui.login.badge;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    FunctionObserver(Function1 function) {
        // A null function is rejected here, so onChanged and hashCode can rely on it being
        // present.
        Intrinsics.checkNotNullParameter(function, "function");

        this.function = function;
     }

    @Override
    public final void onChanged(Object o) {
        function.invoke(o);
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object other) {
        // Another object is equal only when it is both an Observer and a FunctionAdapter with an
        // equal delegate; anything else, including null, is unequal.
        return other instanceof Observer && other instanceof FunctionAdapter
                ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate())
                : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

}
