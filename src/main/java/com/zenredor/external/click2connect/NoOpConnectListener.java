package com.zenredor.external.click2connect;

/**
 * Listener that ignores all callbacks of the click2connect SDK.
 */
public final class NoOpConnectListener implements ConnectSDK.Listener {
    /**
     * Every callback is dropped, so results, errors and progress from the SDK never reach the app.
     */
    @Override
    public void onResult(Boolean aBoolean) {
        //No-op
    }

    @Override
    public void onError(Exception e) {
        //No-op
    }

    @Override
    public void onStarted() {
        //No-op
    }

    @Override
    public void onProgress(int i) {
        //No-op
    }

    @Override
    public void onStatusChanged(int i) {
        //No-op
    }

    @Override
    public void onFinished() {
        //No-op
    }
}
