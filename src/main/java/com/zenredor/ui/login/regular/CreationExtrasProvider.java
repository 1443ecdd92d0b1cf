package com.zenredor.ui.login.regular;

import androidx.fragment.app.Fragment;

import wi.a_2;

import xi.n_2;
import xi.o_2;

/**
 * Uses the producer's extras when a producer is given and it returns non-null. Otherwise it falls
 * back to fragment.K1().n(). LoginEmailFragment passes a null producer, so there the fallback is
 * always used.
 */
public final class CreationExtrasProvider extends o_2 implements a_2 {

    final a_2 extrasProducer;
    final Fragment fragment;

    public CreationExtrasProvider(a_2 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final i1.a_2 invoke() {
        i1.a_2 defaultViewModelCreationExtras;
        a_2 producer = extrasProducer;
        if (producer != null) {
            defaultViewModelCreationExtras = (i1.a_2) producer.invoke();
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras;
            }
        }
        defaultViewModelCreationExtras = this.fragment.K1().n();
        n_2.e(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
