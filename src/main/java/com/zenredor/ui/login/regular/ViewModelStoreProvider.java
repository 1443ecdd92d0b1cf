package com.zenredor.ui.login.regular;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import wi.a_2;

import xi.n_2;
import xi.o_2;

/**
 * The store is read through the fragment each time invoke runs. Nothing is looked up or cached in
 * the constructor.
 */
public final class ViewModelStoreProvider extends o_2 implements a_2 {
    final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = this.fragment.K1().w();
        n_2.e(store, "requireActivity().viewModelStore");
        return store;
    }
}
