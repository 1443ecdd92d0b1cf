package app.session;

import ji.Unit;

import wi.Function0;

import xi.Lambda;

/**
 * Shared stateless callback, passed as the last showCalendarSyncPopup action on the remove path.
 */
public final class NoOpRemoveSecondaryAction extends Lambda implements Function0 {
    public static final NoOpRemoveSecondaryAction INSTANCE = new NoOpRemoveSecondaryAction();

    NoOpRemoveSecondaryAction() {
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
