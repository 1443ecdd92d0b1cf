/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner; a producer that returns
 * any other type fails with ClassCastException.
 */
package eventfilter;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 $ownerProducer;

    public ViewModelStoreProvider(Function0 $ownerProducer) {
        super(0);
        this.$ownerProducer = $ownerProducer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStoreOwner invoke() {
        // Runs only when the surrounding lazy is first read.
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
