/*
 * Lets a list adapter report a tapped session to the fragment. invoke3 reaches the private handler
 * through the static forwarder onSessionClickedStatic, and the generic invoke returns
 * Unit.INSTANCE once the handler has run.
 */
package app.obnorel;

import at.intros.api.models.EventProgramItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to onSessionSpeakerClicked. Every call casts its receiver to
 * ObnoRelFragment and its argument to EventProgramItem.
 */
final class SessionSpeakerClickRef extends FunctionReferenceImpl implements Function1 {
    SessionSpeakerClickRef(Object receiver) {
        super(1, receiver, ObnoRelFragment.class, "onSessionSpeakerClicked", "onSessionSpeakerClicked(Lat/intros/api/models/EventProgramItem;)V", 0);
    }

    public final void invoke3(EventProgramItem eventProgramItem) {
        ObnoRelFragment.onSessionClickedStatic((ObnoRelFragment) receiver, eventProgramItem);
    }

    @Override
    public Object invoke(Object object) {
        invoke3((EventProgramItem) object);
        return Unit.INSTANCE;
    }
}
