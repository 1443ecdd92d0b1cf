/*
 * Returns the hosting activity's ViewModelStore, which scopes LoginSuccessScreen's view model to
 * the activity rather than the fragment; requireActivity throws if the fragment is detached.
 */
package com.zenredor.ui.login.regular;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SuccessViewModelStoreProvider extends Lambda implements Function0 {
    
    final Fragment fragment;
    
    public SuccessViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    
    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        return store;
    }
}
