package app.ui.base;

import androidx.lifecycle.g1_2;

import xi.o_2;

/**
 * Casts whatever the producer returns to g1_2. Any other type throws ClassCastException.
 */
public final class ViewModelOwnerProvider extends o_2 implements wi.a_2 {
	final wi.a_2 producer;

	public ViewModelOwnerProvider(wi.a_2 producer) {
		super(0);
		this.producer = producer;
	}

	@Override
	public final g1_2 invoke() {
		return (g1_2) this.producer.invoke();
	}
}
