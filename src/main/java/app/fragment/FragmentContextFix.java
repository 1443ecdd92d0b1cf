package app.fragment;

import android.content.Context;

import java.util.Set;

import dagger.hilt.EntryPoints;

import dagger.hilt.internal.Preconditions;

/**
 * Reads the flag that decides whether the fragment context fix is enabled.
 */
public abstract class FragmentContextFix {

    /**
     * Checks the state of the flag that is used to determine if the Fragment.getContext() fix is
     * enabled. Without a bound flag the fix is enabled.
     */
    public static boolean isContextFixEnabled(Context context) {
        // The flags come from a set bound on the context's entry point. A missing binding yields
        // an empty set, not null.
        Set<Boolean> flags = EntryPoints.get(
                context, FragmentContextFlagEntryPoint.class).getFlags();
        // Two or more bound values are rejected here rather than one being picked arbitrarily.
        Preconditions.checkState(
                flags.size() <= 1,
                "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // When no flag is bound, the fix defaults to enabled.
        if (flags.isEmpty()) {
            return true;
        } else {
            // When exactly one value is bound, it is returned as is.
            return flags.iterator().next();
        }
    }

    /**
     * EntryPoint that retrieves the value of whether or not the fix is enabled.
     */
    public interface FragmentContextFlagEntryPoint {
        Set<Boolean> getFlags();
    }

}
