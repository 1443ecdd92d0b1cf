/*
 * Supplies the CreationExtras used when a fragment's ViewModel is scoped to its hosting activity.
 * Extras come from an optional producer function, and the activity's default extras are used when
 * there is no producer or it returns null.
 */
package com.zenredor.ui.login.badge;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0<? extends CreationExtras> $extrasProducer;
    final Fragment $this_activityViewModels;

    public ActivityCreationExtrasProvider(Function0<? extends CreationExtras> function0, Fragment fragment) {
        super(0);
        this.$extrasProducer = function0;
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0<? extends CreationExtras> function0 = this.$extrasProducer;
        // In this package the provider is built with a null producer, so the activity branch is
        // always taken. requireActivity throws IllegalStateException if the fragment is not
        // attached when the ViewModel is first created.
        return (function0 == null || (extras = function0.invoke()) == null) ? this.$this_activityViewModels.requireActivity().getDefaultViewModelCreationExtras() : extras;
    }
}
