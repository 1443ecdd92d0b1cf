/*
 * Provides the ProfileLeadsViewModel class name to Dagger, failing on null, by reading
 * LeadsViewModelName.
 */
package app.leads.notes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LeadsViewModelKey
implements Factory<String> {
    public static String getViewModelKey() {
        return (String) Preconditions.checkNotNullFromProvides(LeadsViewModelName.getViewModelClassName());
    }
}
