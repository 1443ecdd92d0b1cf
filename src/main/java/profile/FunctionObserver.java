/*
 * Wraps a Function1 as a LiveData Observer: every value passed to onChanged goes straight to the
 * wrapped function, and that function's return value is dropped.
 */
package profile;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Adapter to bridge a Function1 to the Observer interface to be used in LiveData.observe
final class FunctionObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        function.invoke(p0);
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    /**
     * Two observers are equal only if the other object is both an Observer and a FunctionAdapter
     * and the two delegates match under Intrinsics.areEqual. hashCode is built from the same
     * delegate, so the two methods agree.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
