package app.chat.list;

import androidx.lifecycle.Observer;

import ji.Function;

import wi.Function1;

import xi.FunctionAdapter;
import xi.Intrinsics;

/**
 * Passes each LiveData value straight to the wrapped function.
 */
final class LiveDataObserverAdapter implements Observer, FunctionAdapter {
    private final Function1 function;

    LiveDataObserverAdapter(Function1 function1) {
        Intrinsics.f(function1, "function");
        this.function = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function b() {
        return this.function;
    }

    /**
     * Equality and hash follow the wrapped function, so LiveData treats two adapters around one
     * function as the same observer.
     */
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.a(b(), ((FunctionAdapter) obj).b());
        }
        return false;
    }

    public final int hashCode() {
        return b().hashCode();
    }
}
