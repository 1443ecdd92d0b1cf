package app.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import xi.Intrinsics;
import xi.Lambda;

import wi.Function0;

public final class ViewModelFactoryProvider extends Lambda implements Function0<ViewModelProvider.Factory> {

	final Fragment fragment;

	public ViewModelFactoryProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final ViewModelProvider.Factory invoke() {
		ViewModelProvider.Factory factory = fragment.K1().m();
		Intrinsics.e(factory, "requireActivity().defaultViewModelProviderFactory");
		return factory;
	}
}
