package com.zenredor.ui.login.regular;

import androidx.lifecycle.Observer;

import ji.c_2;

import wi.l_2;

import xi.i_2;
import xi.n_2;

/**
 * Wraps a function as a LiveData Observer. Two wrappers around the same function are equal and
 * share a hash code, so observers are compared by the function they wrap.
 */
final class FunctionObserver implements Observer, i_2 {

    private final l_2 function;

    FunctionObserver(l_2 function) {
        n_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final c_2 b() {
        return this.function;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof Observer) && (other instanceof i_2)
                ? n_2.a(this.b(), ((i_2) other).b())
                : false;
    }

    @Override
    public final int hashCode() {
        return this.b().hashCode();
    }
}
