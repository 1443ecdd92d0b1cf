/*
 * Supplies the CreationExtras for the fragment's lazily created ViewModel. It takes an optional
 * explicit producer and the shared Lazy store owner. The owner is read only when the producer is
 * absent or returns null, so a producer that returns non-null never forces the Lazy.
 */
package floorplan;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtrasProvider extends Lambda implements Function0 {
  final Function0 function;
  final Lazy owner;

  public ExtrasProvider( final Function0 function,  final Lazy owner) {
    super(0);
    this.function = function;
    this.owner = owner;
  }

  /**
   * An explicit producer wins only if it returns non-null. Otherwise the owner's defaults are used
   * if it is a HasDefaultViewModelProviderFactory, and CreationExtras.Empty.INSTANCE if not.
   */
  @Override
  public final CreationExtras invoke() {
    CreationExtras creationExtras = null;

    final Function0 extrasProducer = this.function;
    CreationExtras extras;
    if ((extrasProducer != null
     && (creationExtras = (CreationExtras)extrasProducer.invoke()) != null
     )) {
      extras = creationExtras;
    }
    else {
      // Reading getValue initialises the shared Lazy on first use. StoreProvider and
      // FactoryProvider, built from the same Lazy, then see this same owner.
      ViewModelStoreOwner owner = (ViewModelStoreOwner) this.owner.getValue();
      HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory
      ? (HasDefaultViewModelProviderFactory)owner
      : null;

      extras = hasDefaultViewModelProviderFactory != null
        ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras()
        : CreationExtras.Empty.INSTANCE;

    }

    return extras;
  }
}
