/*
 * Injection entry point; BaseEventProgramFragment.inject casts its generated component to this
 * type.
 */
package eventfilter;

import com.zenredor.ui.main.menu.schedule.eventProgram.EventProgramFragment;

public interface EventProgramEntryPoint {
   void injectEventProgramFragment(EventProgramFragment unsafeCasted);
}
