/*
 * Returns the fully qualified class name of the location opt-in view model.
 */
package app.location.optin;

public abstract class EnableLocationOptInViewModelName {

    public static String getViewModelClassName() {
        return "com.zenredor.external.lannelio.location.EnableLocationOptInViewModel";
    }
}
