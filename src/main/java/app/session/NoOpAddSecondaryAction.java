/*
 * Third callback passed with the add-to-schedule calendar popup; it does nothing and is shared
 * through its INSTANCE singleton.
 */
package app.session;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NoOpAddSecondaryAction extends Lambda implements Function0 {
    public static final NoOpAddSecondaryAction INSTANCE = new NoOpAddSecondaryAction();

    NoOpAddSecondaryAction() {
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
