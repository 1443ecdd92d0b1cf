/*
 * Adapts a Kotlin Function1 to a LiveData Observer so BelvaVoFragment can pass its callback
 * classes to observe. Equality and hash code follow the wrapped function, so two adapters around
 * the same function compare equal.
 */
package belvavo;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Forwards LiveData changes to a Kotlin function.
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    @Override
    public final void onChanged(Object p0) {
        // The function's return value is ignored.
        function.invoke(p0);
    }
    FunctionObserver(Function1 function) {
        super();
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }
    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }
    @Override
    public final boolean equals(Object obj) {
        // Only an object that is both an Observer and a FunctionAdapter can be equal; anything
        // else returns false.
        if ((true ^ (obj instanceof Observer))
                || (true ^ (obj instanceof FunctionAdapter))) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }
    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
