package app.ui.base;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Casts whatever the producer returns to ViewModelStoreOwner. Any other type throws
 * ClassCastException.
 */
public final class ViewModelOwnerProvider extends Lambda implements Function0 {
	final Function0 producer;

	public ViewModelOwnerProvider(Function0 producer) {
		super(0);
		this.producer = producer;
	}

	@Override
	public final ViewModelStoreOwner invoke() {
		return (ViewModelStoreOwner) this.producer.invoke();
	}
}
