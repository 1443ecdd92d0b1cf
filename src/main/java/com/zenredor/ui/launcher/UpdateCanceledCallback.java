/*
 * Callback for a cancelled update that finishes the launcher through
 * LauncherActivity.finishOnUpdateCanceled. The name and signature given to the superclass are only
 * the reference's reported metadata; invokeHandler decides what runs.
 */
package com.zenredor.ui.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class UpdateCanceledCallback extends FunctionReferenceImpl implements Function0 {
    UpdateCanceledCallback(Object receiver) {
        super(0, receiver, LauncherActivity.class, "onUpdateCheckCanceled", "onUpdateCheckCanceled()V", 0);
    }

    public final void invokeHandler() {
        LauncherActivity.finishOnUpdateCanceled((LauncherActivity) this.receiver);
    }

    @Override
    public Object invoke() {
        invokeHandler();
        return Unit.INSTANCE;
    }
}
