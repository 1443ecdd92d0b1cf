/*
 * Declares the injection method that hands a personal message fragment to the component.
 */
package app.meeting.picker;

public interface PersonalMessageFragmentInjector {
    void injectFragment(PersonalMessageFragment personalMessageFragment);
}
