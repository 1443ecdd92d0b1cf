/*
 * Confirm or extra callback for the add-to-schedule calendar popup that deliberately does nothing;
 * a single shared INSTANCE is reused.
 */
package app.session;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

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
