/*
 * Supplies the ViewModelProvider.Factory for a lazily created view model as a zero-argument
 * function. It reads the same owner Lazy as the store and extras providers, so the factory comes
 * from the owner whose store holds the model, and it falls back to the fragment when that owner
 * offers none.
 */
package app.ui.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Uses the owner's getDefaultViewModelProviderFactory() when the owner is a
 * HasDefaultViewModelProviderFactory and that factory is non-null. Otherwise it falls back to the
 * fragment's own getDefaultViewModelProviderFactory().
 */
public final class FactoryProvider extends Lambda implements Function0 {
	final Fragment fragment;
	final Lazy owner;

	public FactoryProvider(Fragment fragment, Lazy owner) {
		super(0);
		this.fragment = fragment;
		this.owner = owner;
	}

	@Override
	public final ViewModelProvider.Factory invoke() {
		ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
		HasDefaultViewModelProviderFactory factoryOwner;
		if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
			factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
		} else {
			factoryOwner = null;
		}

		ViewModelProvider.Factory factory;
		if (factoryOwner != null) {
			factory = factoryOwner.getDefaultViewModelProviderFactory();
			// A null factory from the owner is treated like no owner factory at all.
			if (factory != null) {
				return factory;
			}
		}

		factory = this.fragment.getDefaultViewModelProviderFactory();
		// If the fragment's own factory is null, this throws and names the expression, so invoke
		// does not return null.
		Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
		return factory;
	}
}
