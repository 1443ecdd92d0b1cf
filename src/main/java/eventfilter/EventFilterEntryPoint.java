/*
 * Injection entry point; BaseEventFilterFragment.inject casts its generated component to this
 * type.
 */
package eventfilter;

public interface EventFilterEntryPoint {
   void injectEventFilterFragment(EventFilterFragment unsafeCasted);
}
