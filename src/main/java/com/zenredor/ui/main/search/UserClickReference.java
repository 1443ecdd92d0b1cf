/*
 * Bound reference to a GlobalSearchFragment's onUserClicked, used as the adapter's click callback.
 * The fragment passed at construction is the receiver. Each invoke casts it back, calls the
 * handler through the static bridge, discards the handler's result and returns Unit.
 */
package com.zenredor.ui.main.search;

import at.intros.api.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class UserClickReference extends AdaptedFunctionReference implements Function1 {
    UserClickReference(final Object o) {
        super(1, o, GlobalSearchFragment.class, "onUserClicked", "onUserClicked(Lat/intros/api/models/User;)Lkotlin/Unit;", 8);
    }

    public final void onUserClick(final User p0) {
        // A null user throws here before the handler runs.
        Intrinsics.checkNotNullParameter(p0, "p0");
        GlobalSearchFragment.access$onUserClicked((GlobalSearchFragment) receiver, p0);
    }

    @Override
    public Object invoke(final Object o) {
        onUserClick((User) o);
        return Unit.INSTANCE;
    }
}
