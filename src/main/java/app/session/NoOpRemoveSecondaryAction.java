/*
 * Third callback passed with the remove-from-schedule calendar popup; it does nothing and is
 * shared through its INSTANCE singleton.
 */
package app.session;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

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
