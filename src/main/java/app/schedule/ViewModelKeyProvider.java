/*
 * Provides the view model class name from ViewModelNames and throws if the value handed over is
 * null.
 */
package app.schedule;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class ViewModelKeyProvider implements Factory<String> {
    public static String getViewModelKey() {
        return (String) Preconditions.checkNotNullFromProvides(ViewModelNames.getViewModelClassName());
    }
}
