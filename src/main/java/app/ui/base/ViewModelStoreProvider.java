package app.ui.base;

import androidx.fragment.app.u0_2;
import androidx.lifecycle.f1_2;

import xi.o_2;

/**
 * Resolves the owner on each call and returns its w() result as the store.
 */
public final class ViewModelStoreProvider extends o_2 implements wi.a_2 {
	final ji.h_2 owner;

	public ViewModelStoreProvider(ji.h_2 owner) {
		super(0);
		this.owner = owner;
	}

	@Override
	public final f1_2 invoke() {
		return u0_2.a(this.owner).w();
	}
}
