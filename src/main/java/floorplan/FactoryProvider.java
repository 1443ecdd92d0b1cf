package floorplan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.u0_2;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.g1_2;
import androidx.lifecycle.p_2;

import wi.a_2;

import xi.n_2;
import xi.o_2;

public final class FactoryProvider extends o_2 implements a_2 {
  final Fragment fragment;
  final ji.h_2 owner;

  public FactoryProvider( final Fragment fragment,  final ji.h_2 owner) {
    super(0);
    this.fragment = fragment;
    this.owner = owner;
  }

  /**
   * The owner's factory is used when the owner is a p_2 and returns non-null. Otherwise the
   * factory falls back to the fragment's default.
   */
  @Override
  public final d1_2.b_2 invoke() {
    d1_2.b_2 factory;

    g1_2 factoryPromise = u0_2.a(this.owner);
    p_2 storeOwner = factoryPromise instanceof p_2
      ? (p_2)factoryPromise : null;
    d1_2.b_2 result;

    if (storeOwner != null
     && (factory = storeOwner.m()) != null) {
      result = factory;
    }
    else {
      factory = this.fragment.m();
      n_2.e(factory, "defaultViewModelProviderFactory");
      result = factory;
    }

    return result;
  }
}
