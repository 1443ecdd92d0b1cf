/*
 * Adapts a one-argument function into a LiveData observer, forwarding each changed value to it.
 * Equality and hash code follow the wrapped function, so two observers over the same function
 * count as equal.
 */
package schedule;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    FunctionObserver(final Function1 function) {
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
    public final boolean equals(final Object other) {
        // Only another observer that is also a function adapter can match; comparing delegates
        // keeps equals consistent with hashCode.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }


    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
