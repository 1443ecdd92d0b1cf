/*
 * Adapts a Kotlin Function1 into an androidx Observer by passing each onChanged value straight to
 * it. Equality and hash code follow the wrapped function, so two adapters around the same function
 * compare equal.
 */
package floorplan;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"FieldCanBeLocal", "UnusedVariable", "unused"})
final class ObserverAdapter implements Observer, FunctionAdapter {
  private final Function1 function;

  ObserverAdapter(Function1 function) {
    super();
    Intrinsics.checkNotNullParameter(function, "function");
    this.function = function;
  }

  @Override
  public final void onChanged( final Object p0) {
    this.function.invoke(p0);
  }

  @Override
  public final Function<?> getFunctionDelegate() {
    return function;
  }

  @Override
  public final boolean equals(final Object other) {
    // An object can only be equal to this one if it is both an Observer and a FunctionAdapter, and
    // then only if its delegate equals this one's.
    return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()) : false;
  }

  @Override
  public final int hashCode() {
    return this.getFunctionDelegate().hashCode();
  }
}
