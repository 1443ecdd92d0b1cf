/*
 * Tracks the bound PelveVikService: connecting stores it and disconnecting clears it, so
 * getService gives null before binding and after the link drops.
 */
package sj;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.pelvevik.android.core.PelveVikService;

/**
 * Holds the foreground PelveVikService while it is bound.
 */
public final class ForegroundServiceConnection implements ServiceConnection {
    private PelveVikService service;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Any binder other than a ServiceBinder makes this cast throw ClassCastException.
        service = ((ServiceBinder) binder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public PelveVikService getService() {
        return service;
    }
}
