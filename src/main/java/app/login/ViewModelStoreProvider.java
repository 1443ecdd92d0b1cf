/*
 * Returns the host activity's ViewModelStore for a fragment's view-model lazy, so the view model
 * is scoped to the activity and outlives the fragment. It is shared with other users of that
 * store.
 */
package app.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore>  {

	final Fragment fragment;

	public ViewModelStoreProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final ViewModelStore invoke() {
		ViewModelStore store = fragment.requireActivity().getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
		return store;
	}
}
