package app.ui.base;

import androidx.fragment.app.u0_2;
import androidx.lifecycle.g1_2;
import androidx.lifecycle.p_2;

import xi.o_2;

/**
 * Prefers the extras from extrasProducer. If it is absent or yields null, it uses the owner's n()
 * when the owner is a p_2, and otherwise i1.a_2.a_3.b.
 */
public final class CreationExtrasProvider extends o_2 implements wi.a_2 {
	final wi.a_2 extrasProducer;
	final ji.h_2 owner;

	public CreationExtrasProvider(wi.a_2 extrasProducer, ji.h_2 owner) {
		super(0);
		this.extrasProducer = extrasProducer;
		this.owner = owner;
	}

	@Override
	public final i1.a_2 invoke() {
		wi.a_2 producer = this.extrasProducer;
		i1.a_2 extras;
		if (producer != null) {
			extras = (i1.a_2) producer.invoke();
			if (extras != null) {
				return extras;
			}
		}

		g1_2 storeOwner = u0_2.a(this.owner);
		p_2 factoryOwner;
		if (storeOwner instanceof p_2) {
			factoryOwner = (p_2) storeOwner;
		} else {
			factoryOwner = null;
		}

		if (factoryOwner != null) {
			extras = factoryOwner.n();
		} else {
			extras = i1.a_2.a_3.b;
		}

		return extras;
	}
}
