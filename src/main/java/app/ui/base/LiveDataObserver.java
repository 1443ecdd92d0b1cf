package app.ui.base;

import androidx.lifecycle.j0_2;

import wi.l_2;

import xi.i_2;
import xi.n_2;

/**
 * Adapts a one-argument function to a LiveData observer. Equality and hash follow the wrapped
 * function, so two wrappers of one function compare equal.
 */
final class LiveDataObserver implements j0_2, i_2 {
	private final l_2 function;

	LiveDataObserver(l_2 function) {
		n_2.f(function, "function");
		this.function = function;
	}

	@Override
	public final void a(Object value) {
		this.function.invoke(value);
	}

	@Override
	public final ji.c_2 b() {
		return this.function;
	}

	@Override
	public final boolean equals(Object other) {
		return other instanceof j0_2 && other instanceof i_2 ? n_2.a(this.b(), ((i_2) other).b()) : false;
	}

	@Override
	public final int hashCode() {
		return this.b().hashCode();
	}
}
