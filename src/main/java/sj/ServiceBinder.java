package sj;

import android.os.Binder;

import net.pelvevik.android.core.PelveVikService;

/**
 * The binder PelveVikService hands to whoever binds it, so the binder gets the service itself.
 */
public final class ServiceBinder extends Binder {
    private final PelveVikService service;

    public ServiceBinder(PelveVikService service) {
        this.service = service;
    }

    public PelveVikService getService() {
        return service;
    }
}
