/*
 * Supplies the ViewModelProvider.Factory for the fragment's lazily created ViewModel. It reads the
 * store owner from the same Lazy that the store and extras providers use, and falls back to the
 * fragment when the owner offers no default factory.
 */
package floorplan;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda implements Function0 {
  final Fragment fragment;
  final Lazy owner;

  public FactoryProvider( final Fragment fragment,  final Lazy owner) {
    super(0);
    this.fragment = fragment;
    this.owner = owner;
  }

  /**
   * The owner's factory is used when the owner is a HasDefaultViewModelProviderFactory and returns
   * non-null. Otherwise the factory falls back to the fragment's default.
   */
  @Override
  public final ViewModelProvider.Factory invoke() {
    ViewModelProvider.Factory factory;

    ViewModelStoreOwner factoryPromise = (ViewModelStoreOwner) this.owner.getValue();
    HasDefaultViewModelProviderFactory storeOwner = factoryPromise instanceof HasDefaultViewModelProviderFactory
      ? (HasDefaultViewModelProviderFactory)factoryPromise : null;
    ViewModelProvider.Factory result;

    if (storeOwner != null
     && (factory = storeOwner.getDefaultViewModelProviderFactory()) != null) {
      result = factory;
    }
    else {
      factory = this.fragment.getDefaultViewModelProviderFactory();
      // If the fragment returns null here, the Kotlin null check throws instead of returning null
      // to the ViewModel machinery.
      Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
      result = factory;
    }

    return result;
  }
}
