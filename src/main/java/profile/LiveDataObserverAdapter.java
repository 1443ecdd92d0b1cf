/*
 * Bridges a Kotlin Function1 to a LiveData Observer: onChanged forwards each value to the
 * function. Equality and the hash code follow the wrapped function, so two adapters around the
 * same function compare equal.
 */
package profile;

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
        function.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object other) {
        // Any Observer that is also a FunctionAdapter matches when their delegates are equal.
        return other instanceof Observer && other instanceof FunctionAdapter
                && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
