/*
 * When invoked, supplies the extras used to create a view model. These are the producer's extras
 * when a producer is given and returns non-null, otherwise the host activity's default extras.
 */
package com.zenredor.ui.login.badge;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {

    final Function0<CreationExtras> extrasProducer;
    final Fragment fragment;

    public CreationExtrasProvider(Function0<CreationExtras> extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 producer = this.extrasProducer;
        // The assignment inside the condition runs only when a producer exists, and a null
        // producer or a null result both fall back to the activity. LoginBadgeFragment passes
        // null, so its view model always gets the activity's extras.
        if (producer == null || (extras = (CreationExtras)producer.invoke()) == null) {
            extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
        }

        return extras;
    }

}
