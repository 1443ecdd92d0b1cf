package app.location.optin;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import wi.Function0;

import xi.Intrinsics;
import xi.Lambda;

/**
 * Supplies the view model store from fragment.K1() rather than from the fragment. It runs when the
 * lazy view model is first read.
 */
public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {

    final Fragment fragment;

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.fragment.K1().w();
        Intrinsics.e(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

}
