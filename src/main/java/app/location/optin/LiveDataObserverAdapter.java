/*
 * Adapts a one-argument function into a LiveData Observer and passes every changed value straight
 * to that function.
 */
package app.location.optin;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LiveDataObserverAdapter implements Observer, FunctionAdapter {

    private final Function1 function;

    LiveDataObserverAdapter(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal function, so two
     * adapters around one function compare equal; hashCode uses the same delegate to stay
     * consistent.
     */
    @Override
    public final boolean equals(Object other) {
        return (other instanceof Observer && other instanceof FunctionAdapter) ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

}
