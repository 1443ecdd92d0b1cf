/*
 * Supplies the CreationExtras used when a view model is created. It prefers an optional producer
 * and otherwise falls back to the defaults of an owner held in a Lazy, which is resolved only when
 * this function runs.
 */
package pdfview;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final Lazy ownerDelegate;

    public CreationExtrasSupplier(Function0 function0, Lazy lazy) {
        super(0);
        this.extrasProducer = function0;
        this.ownerDelegate = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 function0 = this.extrasProducer;
        // A non-null producer result wins. With no producer or a null result, an owner that
        // implements HasDefaultViewModelProviderFactory gives its default extras, and any other
        // owner gets CreationExtras.Empty. TicketWalletFragment passes a null producer, so it
        // always takes one of the fallbacks.
        return (function0 == null || (creationExtras = (CreationExtras) function0.invoke()) == null) ? ((ViewModelStoreOwner) this.ownerDelegate.getValue()) instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) ((ViewModelStoreOwner) this.ownerDelegate.getValue())).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE : creationExtras;
    }
}
