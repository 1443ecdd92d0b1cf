/*
 * Turns a producer of any object into a ViewModelStoreOwner producer by casting each result. In
 * SwipeMatchDialog it wraps a FragmentProvider, so the dialog itself is the owner.
 */
package app.swipe;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider
extends Lambda<ViewModelStoreOwner>
implements Function0<ViewModelStoreOwner> {
    final Function0<? extends ViewModelStoreOwner> producer;

    public ViewModelStoreOwnerProvider(Function0<? extends ViewModelStoreOwner> producer) {
        super(0);
        this.producer = producer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner)this.producer.invoke();
    }
}
