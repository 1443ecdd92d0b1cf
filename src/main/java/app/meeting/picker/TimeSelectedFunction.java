/*
 * Bound function reference that carries a timeslot choice and its list position from the options
 * adapter to a MeetingOptionDialog's private onTimeSelected, going through the static
 * selectTimeslot.
 */
package app.meeting.picker;

import at.intros.api.models.Timeslot;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class TimeSelectedFunction extends FunctionReferenceImpl implements Function2 {
    TimeSelectedFunction(Object receiver) {
        super(2, receiver, MeetingOptionDialog.class, "onTimeSelected", "onTimeSelected(Lat/intros/api/models/Timeslot;I)V", 0);
    }

    public final void select(Timeslot timeslot, int position) {
        Intrinsics.checkNotNullParameter(timeslot, "p0");
        // this.receiver must hold a MeetingOptionDialog or the cast throws.
        MeetingOptionDialog.selectTimeslot((MeetingOptionDialog)this.receiver, timeslot, position);
    }

    @Override
    public Object invoke(Object timeslot, Object index) {
        // index must be a Number, so a boxed Integer 0 becomes position 0; a null timeslot fails
        // the check in select.
        this.select((Timeslot)timeslot, ((Number) index).intValue());
        return Unit.INSTANCE;
    }
}
