/*
 * Supplies the ViewModelStore of the owner held by the lazy, resolving the lazy on the first call.
 * The wallet fragment passes this to createViewModelLazy as its store source.
 */
package pdfview;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
   final Lazy lazy;

   public ViewModelStoreProvider(Lazy lazy) {
      super(0);
      this.lazy = lazy;
   }

   @Override
   public final ViewModelStore invoke() {
      return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
   }
}
