/*
 * Adapts a Kotlin Function1 to a LiveData Observer and forwards each onChanged value to it.
 */
package app.ui.tint;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    private final Function1 callback;

    public ObserverWrapper(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        // The function is held for the wrapper's lifetime and returned by getFunctionDelegate.
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashCode go by the wrapped function, so two wrappers around one function
        // compare equal and hash alike.
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
