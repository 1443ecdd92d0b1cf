/*
 * Success callback for onActivityResult that starts the login flow through
 * LauncherActivity.getUpdateCheckJob. The returned Job is dropped, so this adapted reference
 * returns Unit to a function type with no result.
 */
package com.zenredor.ui.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.AdaptedFunctionReference;

final class UpdateSuccessCallback extends AdaptedFunctionReference implements Function0 {
    UpdateSuccessCallback(Object receiver) {
        super(0, receiver, LauncherActivity.class, "onUpdateCheckSuccessful", "onUpdateCheckSuccessful()Lkotlinx/coroutines/Job;", 8);
    }

    public final void invokeHandler() {
        LauncherActivity.getUpdateCheckJob((LauncherActivity) this.receiver);
    }

    @Override
    public Object invoke() {
        invokeHandler();
        return Unit.INSTANCE;
    }
}
