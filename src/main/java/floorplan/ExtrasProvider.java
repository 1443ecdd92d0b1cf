package floorplan;

import androidx.fragment.app.u0_2;
import androidx.lifecycle.g1_2;
import androidx.lifecycle.p_2;

import wi.a_2;

import xi.o_2;

public final class ExtrasProvider extends o_2 implements a_2 {
  final a_2 function;
  final ji.h_2 owner;

  public ExtrasProvider( final a_2 function,  final ji.h_2 owner) {
    super(0);
    this.function = function;
    this.owner = owner;
  }

  /**
   * An explicit producer wins only if it returns non-null. Otherwise the owner's defaults are used
   * if it is a p_2, and i1.a_2.a_3.b if not.
   */
  @Override
  public final i1.a_2 invoke() {
    i1.a_2 creationExtras = null;

    final a_2 extrasProducer = this.function;
    i1.a_2 extras;
    if ((extrasProducer != null
     && (creationExtras = (i1.a_2)extrasProducer.invoke()) != null
     )) {
      extras = creationExtras;
    }
    else {
      g1_2 owner = u0_2.a(this.owner);
      p_2 hasDefaultViewModelProviderFactory = owner instanceof p_2
      ? (p_2)owner
      : null;

      extras = hasDefaultViewModelProviderFactory != null
        ? hasDefaultViewModelProviderFactory.n()
        : i1.a_2.a_3.b;

    }

    return extras;
  }
}
