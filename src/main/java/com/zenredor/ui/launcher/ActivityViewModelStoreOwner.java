/*
 * Gives ViewModelLazy the activity's ViewModelStore, fetched when the lazy value is first read
 * rather than at construction, so the view model is kept in and reused from that activity's store.
 */
package com.zenredor.ui.launcher;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ActivityViewModelStoreOwner extends Lambda implements Function0 {

    final ComponentActivity activity;

    public ActivityViewModelStoreOwner(ComponentActivity componentActivity) {
        super(0);

        activity = componentActivity;

    }

    @NotNull
    @Override
    public final ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}
