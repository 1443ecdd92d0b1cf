/*
 * Wraps a one-argument function as a LiveData Observer for LoginSuccessScreen and forwards every
 * delivered value to it unchanged. Equality and hash code both follow the wrapped function, so two
 * wrappers around the same function compare equal and hash alike.
 */
package com.zenredor.ui.login.regular;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class SuccessFunctionObserver implements Observer, FunctionAdapter {
    
    private final Function1 function;
    
    SuccessFunctionObserver(Function1 function) {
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
    
    @Override
    public final boolean equals(Object other) {
        // True only for an object that is both an Observer and a FunctionAdapter with an equal
        // delegate; any other object, including null, gives false.
        return (other instanceof Observer && other instanceof FunctionAdapter) ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }
    
    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
