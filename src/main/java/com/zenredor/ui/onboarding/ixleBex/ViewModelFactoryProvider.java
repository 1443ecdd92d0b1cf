/*
 * Chooses the ViewModelProvider.Factory for a fragment's ViewModel. It resolves the owner lazy and
 * uses that owner's default factory when the owner implements HasDefaultViewModelProviderFactory.
 * If the owner does not implement it, or that factory is null, it uses the fragment's own default
 * factory.
 */
package com.zenredor.ui.onboarding.ixleBex;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Lazy ownerLazy;

    public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory default_;
        ViewModelStoreOwner lazyViewModelOwner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        HasDefaultViewModelProviderFactory lazyViewModelOwnerCast = lazyViewModelOwner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) lazyViewModelOwner : null;

        ViewModelProvider.Factory default$ = lazyViewModelOwnerCast != null ? lazyViewModelOwnerCast.getDefaultViewModelProviderFactory() : null;

        default_ = default$ != null ? default$ : fragment.getDefaultViewModelProviderFactory();
        // The chosen factory is checked for null here, so a missing factory fails at this point
        // rather than later, during ViewModel creation.
        Intrinsics.checkNotNullExpressionValue(default_, "defaultViewModelProviderFactory");
        return default_;
    }
}
