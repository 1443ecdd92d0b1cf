package floorplan;

import androidx.fragment.app.u0_2;
import androidx.lifecycle.f1_2;
import androidx.lifecycle.g1_2;

import wi.a_2;

import xi.o_2;

public final class StoreProvider extends o_2 implements a_2 {
  final ji.h_2 owner;

  public StoreProvider(final ji.h_2 owner) {
    super(0);
    this.owner = owner;
  }

  /**
   * The lazy owner is resolved on every call, then its store is returned.
   */
  @Override
  public final f1_2 invoke() {
    g1_2 owner = u0_2.a(this.owner);
    f1_2 store = owner.w();
    return store;
  }
}
