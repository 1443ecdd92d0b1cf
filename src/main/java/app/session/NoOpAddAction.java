package app.session;

import ji.Unit;

import wi.Function0;

import xi.Lambda;

/**
 * Shared stateless callback, passed where showCalendarSyncPopup needs an action on the add path.
 */
public final class NoOpAddAction extends Lambda implements Function0 {
    public static final NoOpAddAction INSTANCE = new NoOpAddAction();

    NoOpAddAction() {
        super(0);
    }

    public final void noOp() {
    }

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }
}
