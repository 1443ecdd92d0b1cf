/*
 * Behaves like UpdateFailureCallback but is handed to checkForUpdate in onCreate. A failed check
 * shows the update-failed snackbar through LauncherActivity.showUpdateFailure and returns Unit.
 */
package com.zenredor.ui.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class UpdateFailureCallbackAlt extends FunctionReferenceImpl implements Function0 {
    UpdateFailureCallbackAlt(Object receiver) {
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
