package com.zenredor.external.click2connect;

/**
 * Listener that ignores all callbacks of the click2connect SDK.
 */
public final class NoOpConnectListener implements ConnectSDK.ConnectionListener {
    /**
     * Every callback is dropped, so start and stop, uploads, errors and beacon state from the SDK
     * never reach the app.
     */
    @Override
    public void onStarted() {
        //No-op
    }

    @Override
    public void onStopped() {
        //No-op
    }

    @Override
    public void onConnectionsUploaded(int count) {
        //No-op
    }

    @Override
    public void onRfSamplesUploaded(int count) {
        //No-op
    }

    @Override
    public void onError(Exception e) {
        //No-op
    }

    @Override
    public void onBeaconState(Boolean state) {
        //No-op
    }
}
