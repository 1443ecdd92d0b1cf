/*
 * Wraps a fragment in a no-argument Kotlin function that returns that same fragment on every call,
 * for use by lazy view model lookups.
 */
package app.meeting.picker;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
} // End FragmentProvider
