/*
 * Adapts a no-argument function into a supplier of a ViewModelStoreOwner by invoking it and
 * casting the result. A result that is not an owner fails the cast.
 */
package pdfview;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
   final Function0 function;

   public ViewModelStoreOwnerProvider(Function0 function) {
      super(0);
      this.function = function;
   }

   @Override
   public final ViewModelStoreOwner invoke() {
      return (ViewModelStoreOwner)this.function.invoke();
   }
}
