/*
 * Last callback passed to the mandatory-session popup; it does nothing and is shared through a
 * single INSTANCE.
 */
package app.session;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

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
