/*
 * Supplies the CreationExtras used the first time a fragment's view model is built. Extras from
 * the given producer are used when there is one and it returns non-null. Otherwise the hosting
 * activity's default creation extras are returned, which requires the fragment to be attached when
 * invoked.
 */
package com.zenredor.ui.login.regular;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    
    final Function0 $extrasProducer;
    final Fragment $this_viewModels;
    
    public CreationExtrasProvider(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.$extrasProducer = extrasProducer;
        this.$this_viewModels = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        // With a null producer, as LoginPasswordFragment passes, this is always null, so the
        // activity branch decides the result.
        CreationExtras extras = this.$extrasProducer != null ? (CreationExtras) this.$extrasProducer.invoke() : null;
        CreationExtras defaultExtras;
        if (extras != null) {
            defaultExtras = extras;
        }
        else {
            defaultExtras = this.$this_viewModels.requireActivity().getDefaultViewModelCreationExtras();
            extras = defaultExtras;
        }
        return extras;
    }
}
