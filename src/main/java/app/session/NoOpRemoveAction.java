package app.session;

import ji.Unit;

import wi.Function0;

import xi.Lambda;

/**
 * Shared stateless callback, passed where showCalendarSyncPopup needs an action on the remove
 * path.
 */
public final class NoOpRemoveAction extends Lambda implements Function0 {
    public static final NoOpRemoveAction INSTANCE = new NoOpRemoveAction();

    NoOpRemoveAction() {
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
