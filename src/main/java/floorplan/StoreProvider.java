/*
 * Returns the ViewModelStore of the shared lazy owner, resolving the Lazy on first use. With
 * FloorPlanFragment's setup, that is the fragment's own store.
 */
package floorplan;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreProvider extends Lambda implements Function0 {
  final Lazy owner;

  public StoreProvider(final Lazy owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public final ViewModelStore invoke() {
    ViewModelStoreOwner owner = (ViewModelStoreOwner) this.owner.getValue();
    ViewModelStore store = owner.getViewModelStore();
    return store;
  }
}
