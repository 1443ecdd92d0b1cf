/*
 * Observer for the current-user LiveData that ignores every value; the fragment reads the user
 * directly from the LiveData when it needs it, so updates trigger no redraw.
 */
package app.session;

import app.thing.CurrentUser;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpUserObserver extends Lambda implements Function1 {
    public static final NoOpUserObserver INSTANCE = new NoOpUserObserver();

    NoOpUserObserver() {
        super(1);
    }

    public final void onUserChanged(CurrentUser user) {
    }

    @Override
    public Object invoke(Object obj) {
        onUserChanged((CurrentUser) obj);
        return Unit.INSTANCE;
    }
}
