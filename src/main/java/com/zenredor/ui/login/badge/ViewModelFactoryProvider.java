/*
 * When invoked, supplies the host activity's default view-model factory, so a view model requested
 * from a fragment is built by the same factory the activity itself would use.
 */
package com.zenredor.ui.login.badge;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Looked up on each call rather than at construction, because LoginBadgeFragment creates
        // this provider in a field initializer, before the fragment is attached.
        ViewModelProvider.Factory defaultFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(
                defaultFactory,
                "requireActivity().defaultViewModelProviderFactory"
        );
        return defaultFactory;
    }

}
