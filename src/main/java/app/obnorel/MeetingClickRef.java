package app.obnorel;

import at.intros.api.models.meeting.Meeting;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to onMeetingItemClicked. Every call casts its receiver to ObnoRelFragment
 * and its argument to Meeting.
 */
final class MeetingClickRef extends FunctionReferenceImpl implements Function1 {
    MeetingClickRef(Object receiver) {
        super(1, receiver, ObnoRelFragment.class, "onMeetingItemClicked", "onMeetingItemClicked(Lat/intros/api/models/meeting/Meeting;)V", 0);
    }

    public final void invoke4(Meeting meeting) {
        ObnoRelFragment.onMeetingClickedStatic((ObnoRelFragment) receiver, meeting);
    }

    @Override
    public Object invoke(Object object) {
        invoke4((Meeting) object);
        return Unit.INSTANCE;
    }
}
