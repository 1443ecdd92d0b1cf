/*
 * Supplies the CreationExtras used when a ViewModel is created for a fragment. It tries the
 * optional producer first and falls back to the hosting activity's default extras. As a
 * no-argument Kotlin function, a lazy ViewModel delegate can call it when needed.
 */
package com.zenredor.ui.login.sso;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Fragment fragment;

    public CreationExtrasGetter(Function0 function0, Fragment fragment) {
        super(0);
        this.extrasProducer = function0;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 function0 = this.extrasProducer;
        // The fallback runs when no producer was given or the producer returned null.
        // LoginSsoErrorFragment passes null, so for that fragment the activity's default extras
        // are always used.
        if (function0 == null || (extras = (CreationExtras) function0.invoke()) == null) {
            extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
        }
        return extras;
    }
}
