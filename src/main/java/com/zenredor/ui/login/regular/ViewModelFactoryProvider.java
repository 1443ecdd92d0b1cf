package com.zenredor.ui.login.regular;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import wi.a_2;

import xi.n_2;
import xi.o_2;

/**
 * The factory is resolved through the fragment each time invoke runs. Nothing is cached here.
 */
public final class ViewModelFactoryProvider extends o_2 implements a_2 {
    final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.fragment.K1().m();
        n_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
