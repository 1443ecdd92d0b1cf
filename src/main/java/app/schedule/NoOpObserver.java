/*
 * Observes the current user and ignores every value through one shared instance; having an active
 * observer keeps the user LiveData active.
 */
package app.schedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.thing.CurrentUser;

final class NoOpObserver extends Lambda implements Function1 {
    public static final NoOpObserver INSTANCE = new NoOpObserver();

    NoOpObserver() {
        super(1);
    }

    public final void handleEvent(CurrentUser user) {
        // No-op
    }

    @Override
    public Object invoke(Object obj) {
        handleEvent((CurrentUser) obj);
        return Unit.INSTANCE;
    }
}
