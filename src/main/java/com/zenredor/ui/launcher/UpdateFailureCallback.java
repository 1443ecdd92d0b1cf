/*
 * Failure callback for onActivityResult that shows the restart snackbar through
 * LauncherActivity.showUpdateFailure. invoke returns Unit, so it fits the helper's no-argument
 * function type.
 */
package com.zenredor.ui.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class UpdateFailureCallback extends FunctionReferenceImpl implements Function0 {
    UpdateFailureCallback(Object receiver) {
        super(0, receiver, LauncherActivity.class, "onUpdateCheckFailed", "onUpdateCheckFailed()V", 0);
    }

    public final void invokeHandler() {
        LauncherActivity.showUpdateFailure((LauncherActivity) this.receiver);
    }

    @Override
    public Object invoke() {
        invokeHandler();
        return Unit.INSTANCE;
    }
}
