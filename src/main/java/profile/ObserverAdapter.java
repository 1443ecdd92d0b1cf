/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each value passed to onChanged
 * goes straight to the function, and the function's return value is dropped.
 */
package profile;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

final class ObserverAdapter implements Observer, FunctionAdapter {
    private final Function1 function;

    ObserverAdapter(Function1 function) {
        super();
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    /**
     * Two adapters are equal when the other object is both an Observer and a FunctionAdapter and
     * the wrapped functions are equal, so wrapping the same function twice gives observers that
     * compare as one.
     */
    @Override
    public final boolean equals(Object other) {
        boolean same;
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            Function<?> delegate = this.getFunctionDelegate();
            Function<?> otherDelegate = ((FunctionAdapter) other).getFunctionDelegate();
            same = delegate == null ? otherDelegate == null : delegate.equals(otherDelegate);
        } else {
            same = false;
        }

        return same;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
