package app.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import wi.Function0;

import xi.Intrinsics;
import xi.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0<ViewModelStore>  {

	final Fragment fragment;

	public ViewModelStoreProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final ViewModelStore invoke() {
		ViewModelStore store = fragment.K1().w();
		Intrinsics.e(store, "requireActivity().viewModelStore");
		return store;
	}
}
