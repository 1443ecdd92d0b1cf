/*
 * Adapts a Kotlin one-argument function into a lifecycle Observer that passes each changed value
 * straight to that function. It also exposes the function as its delegate, which equals and
 * hashCode are built on.
 */
package app.ui;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    @Override
   final public void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
   final public Function getFunctionDelegate() { return this.function; }

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    /**
     * Any Observer that is also a FunctionAdapter wrapping an equal function counts as equal;
     * hashCode uses the same delegate, so the two stay consistent.
     */
    @Override
    final public boolean equals(Object obj) {
        if(!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        else {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)obj).getFunctionDelegate());
        }
    }

    @Override
    final public int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
