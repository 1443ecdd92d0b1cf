/*
 * Adapts a Kotlin one-argument function into a LiveData Observer by forwarding each changed value
 * to it. Equality and hash code follow the wrapped function, so two adapters around the same
 * function are equal and hash alike.
 */
package com.zenredor.ui.main.other.webvew;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LiveDataObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    LiveDataObserver(final Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(final Object p) {
        this.function.invoke(p);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(final Object o) {
        // Another object counts as equal only when it is both an Observer and a FunctionAdapter
        // and its delegate equals this one's.
        return o instanceof Observer && o instanceof FunctionAdapter && Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
