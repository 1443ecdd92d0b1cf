package app.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.u0_2;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.g1_2;
import androidx.lifecycle.p_2;

import xi.n_2;
import xi.o_2;

/**
 * Uses the owner's m() factory when the owner is a p_2 and that factory is non-null. Otherwise it
 * falls back to the fragment's own m() factory.
 */
public final class FactoryProvider extends o_2 implements wi.a_2 {
	final Fragment fragment;
	final ji.h_2 owner;

	public FactoryProvider(Fragment fragment, ji.h_2 owner) {
		super(0);
		this.fragment = fragment;
		this.owner = owner;
	}

	@Override
	public final d1_2.b_2 invoke() {
		g1_2 storeOwner = u0_2.a(this.owner);
		p_2 factoryOwner;
		if (storeOwner instanceof p_2) {
			factoryOwner = (p_2) storeOwner;
		} else {
			factoryOwner = null;
		}

		d1_2.b_2 factory;
		if (factoryOwner != null) {
			factory = factoryOwner.m();
			if (factory != null) {
				return factory;
			}
		}

		factory = this.fragment.m();
		n_2.e(factory, "defaultViewModelProviderFactory");
		return factory;
	}
}
