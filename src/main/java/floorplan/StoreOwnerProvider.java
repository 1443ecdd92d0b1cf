package floorplan;

import androidx.lifecycle.g1_2;

import wi.a_2;

import xi.o_2;

/**
 * Casts whatever the wrapped function returns. A value that is not a g1_2 throws
 * ClassCastException.
 */
public final class StoreOwnerProvider extends o_2 implements a_2 {
  final a_2 function;

  public StoreOwnerProvider(a_2 function) {
    super(0);
    this.function = function;
  }

  @Override
  public final g1_2 invoke() {
    return (g1_2)this.function.invoke();
  }
}
