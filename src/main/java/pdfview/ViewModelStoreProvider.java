package pdfview;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model store each time the view model lazy asks for it, using the given lazy.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
   final Lazy lazy;

   public ViewModelStoreProvider(Lazy lazy) {
      super(0);
      this.lazy = lazy;
   }

   @Override
   public final ViewModelStore invoke() {
      return FragmentViewModelLazyKt.a(this.lazy).getViewModelStore();
   }
}
