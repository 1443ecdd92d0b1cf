package floorplan;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Casts whatever the wrapped function returns. A value that is not a ViewModelStoreOwner throws
 * ClassCastException.
 */
public final class StoreOwnerProvider extends Lambda implements Function0 {
  final Function0 function;

  public StoreOwnerProvider(Function0 function) {
    super(0);
    this.function = function;
  }

  @Override
  public final ViewModelStoreOwner invoke() {
    return (ViewModelStoreOwner)this.function.invoke();
  }
}
