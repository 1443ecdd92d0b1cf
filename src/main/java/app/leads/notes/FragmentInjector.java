/*
 * Injection entry point that the fragment's generated component is cast to, to inject
 * LeadNotesFragment.
 */
package app.leads.notes;

public interface FragmentInjector {

    void inject(LeadNotesFragment leadsFragment);
}
