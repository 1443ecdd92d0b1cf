package app.ui.base;

import androidx.fragment.app.Fragment;

import xi.o_2;

/**
 * Always returns the same fragment, which serves as the view model owner.
 */
public final class FragmentProvider extends o_2 implements wi.a_2 {
	final Fragment fragment;

	public FragmentProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Fragment invoke() {
		return this.fragment;
	}
}
