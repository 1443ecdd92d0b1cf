package floorplan;

import androidx.lifecycle.j0_2;

import ji.c_2;

import wi.l_2;

import xi.i_2;
import xi.n_2;

/**
 * Forwards each observed value to the wrapped function. Equality and hash use only that function,
 * so two adapters wrapping it are equal.
 */
@SuppressWarnings({"FieldCanBeLocal", "UnusedVariable", "unused"})
final class ObserverAdapter implements j0_2, i_2 {
  private final l_2 function;

  ObserverAdapter(l_2 function) {
    super();
    n_2.f(function, "function");
    this.function = function;
  }

  @Override
  public final void a( final Object p0) {
    this.function.invoke(p0);
  }

  @Override
  public final c_2 b() {
    return function;
  }

  @Override
  public final boolean equals(final Object other) {
    return other instanceof j0_2 && other instanceof i_2 ? n_2.a(this.b(), ((i_2)other).b()) : false;
  }

  @Override
  public final int hashCode() {
    return this.b().hashCode();
  }
}
