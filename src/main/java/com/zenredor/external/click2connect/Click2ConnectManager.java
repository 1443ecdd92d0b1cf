/*
 * Static wrapper around a single ConnectSDK instance kept in a static field. connect replaces that
 * instance and stops the old one, isConnected starts the current one, and disconnect stops it.
 * Each method catches every Throwable, so SDK failures never reach the caller.
 */
package com.zenredor.external.click2connect;

import android.content.Context;

public final class Click2ConnectManager {

    public static final Click2ConnectManager shared = new Click2ConnectManager();

    private static ConnectSDK connectSdk;

    private Click2ConnectManager() {
    }

    public static final void connect(Context context, String userId, String c2cId) {
        try {
            // If the constructor throws, the field keeps the previous instance and it is left
            // running. The new instance is stored before the old one is stopped.
            ConnectSDK created = new ConnectSDK(context, userId, c2cId);
            ConnectSDK previous = connectSdk;
            connectSdk = created;
            if (previous != null) {
                previous.stop();
            }
            created.setListener(new NoOpConnectListener());
        } catch (Throwable e) {
            // failures of the SDK are ignored
        }
    }

    public static final void isConnected() {
        try {
            ConnectSDK sdk = connectSdk;
            if (sdk != null) {
                sdk.start();
            }
        } catch (Throwable e) {
            // failures of the SDK are ignored
        }
    }

    public static final void disconnect() {
        try {
            ConnectSDK sdk = connectSdk;
            if (sdk != null) {
                sdk.stop();
            }
        } catch (Throwable e) {
            // failures of the SDK are ignored
        }
    }


}
