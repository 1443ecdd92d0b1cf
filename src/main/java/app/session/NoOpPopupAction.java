package app.session;

import ji.Unit;

import wi.Function0;

import xi.Lambda;

/**
 * Shared stateless callback used as the third action of ConfirmationDialog.configure.
 */
public final class NoOpPopupAction extends Lambda implements Function0 {
    public static final NoOpPopupAction INSTANCE = new NoOpPopupAction();

    NoOpPopupAction() {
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
