package com.zenredor.ui.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import at.intros.api.NetworkInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.errors.AppErrors;

/**
 * Base view model exposing the application callback state and network checks
 */
public final class BaseViewModel extends ViewModel {

    private final LiveData callbackState;
    private final NetworkInfo networkInfo;

    public BaseViewModel(@NotNull AppErrors applicationCallback, @NotNull NetworkInfo networkInfo) {
        Intrinsics.checkNotNullParameter(applicationCallback, "applicationCallback");
        Intrinsics.checkNotNullParameter(networkInfo, "networkInfo");
        this.networkInfo = networkInfo;
        // The connectivity stream (true = connected) is captured once, so getCallbackState always
        // returns this same LiveData.
        callbackState = applicationCallback.getCallbackEvent();
    }

    /**
     * Check internet connection state
     */
    public final void checkNetwork() {
        // This only asks NetworkInfo to re-check; the result is not returned to the caller.
        networkInfo.refreshCheck();
    }

    @NotNull
    public final LiveData getCallbackState() {
        return callbackState;
    }
}
