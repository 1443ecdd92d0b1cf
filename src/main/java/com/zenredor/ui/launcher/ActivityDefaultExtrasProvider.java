/*
 * Supplies the CreationExtras that ViewModelLazy hands to the view model factory: the producer's
 * extras when it gives any, otherwise the activity's defaults.
 */
package com.zenredor.ui.launcher;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ActivityDefaultExtrasProvider extends Lambda implements Function0 {

    final Function0 extrasProducer;
    final ComponentActivity activity;

    public ActivityDefaultExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;

    }

    @NotNull
    @Override
    public final CreationExtras invoke() {
        CreationExtras invoke;
        // A null producer, or one that returns null, falls back to the activity's defaults.
        // LauncherActivity passes null, so it always gets the defaults.
        return (extrasProducer == null || (invoke = (CreationExtras) extrasProducer.invoke()) == null) ? activity.getDefaultViewModelCreationExtras() : invoke;
    }
}
