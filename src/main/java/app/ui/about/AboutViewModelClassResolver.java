/*
 * Returns the AboutViewModel class name from AboutViewModelClassName; Dagger's provides check
 * rejects a null result.
 */
package app.ui.about;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AboutViewModelClassResolver implements Provider {
    public static String resolveViewModelClassName() {
        return (String) Preconditions.checkNotNullFromProvides(AboutViewModelClassName.getViewModelClassName());
    }
}
