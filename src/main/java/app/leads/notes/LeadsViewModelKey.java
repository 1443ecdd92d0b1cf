package app.leads.notes;

public abstract class LeadsViewModelKey
implements ii.a_2 {
    /**
     * Built only from the name returned by LeadsViewModelName, so renaming it changes the key.
     */
    public static String getViewModelKey() {
        return (String) vg.d_2.d(LeadsViewModelName.getViewModelClassName());
    }
}
