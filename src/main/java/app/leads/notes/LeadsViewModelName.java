/*
 * Holds the fully qualified leads view model class name as a constant string.
 */
package app.leads.notes;

public abstract class LeadsViewModelName {
    public static String getViewModelClassName() {

        return "com.zenredor.ui.main.profile.thing.leads.ProfileLeadsViewModel";
    }
}
