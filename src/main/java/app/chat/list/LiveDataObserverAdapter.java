/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by invoking it on every change.
 * Equality and hash code follow the wrapped function, so two adapters around one function compare
 * equal.
 */
package app.chat.list;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LiveDataObserverAdapter implements Observer, FunctionAdapter {
    private final Function1 function;

    LiveDataObserverAdapter(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        this.function = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    public final boolean equals(Object obj) {
        // Only an object that is both an Observer and a FunctionAdapter can be equal, and only
        // when its delegate equals this one.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
