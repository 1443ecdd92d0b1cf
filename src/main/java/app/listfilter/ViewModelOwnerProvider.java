/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner. FilterFragment wraps
 * this in a lazy so the owner is resolved once.
 */
package app.listfilter;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
   final Function0 ownerProducer;

   public ViewModelOwnerProvider(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

   @Override
   public final ViewModelStoreOwner invoke() {
      return (ViewModelStoreOwner)this.ownerProducer.invoke();
   }
}
