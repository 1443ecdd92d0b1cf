/*
 * Bound function reference that carries a date choice and its list position from the options
 * adapter to a MeetingOptionDialog's private onDateSelected, going through the dialog's static
 * selectDate.
 */
package app.meeting.picker;

import at.intros.api.models.meeting.MeetingDate;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DateSelectedFunction extends FunctionReferenceImpl implements Function2 {
    DateSelectedFunction(Object receiver) {
        super(2, receiver, MeetingOptionDialog.class, "onDateSelected", "onDateSelected(Lat/intros/api/models/meeting/MeetingDate;I)V", 0);
    }

    public final void select(MeetingDate date, int position) {
        Intrinsics.checkNotNullParameter(date, "p0");
        // this.receiver must hold a MeetingOptionDialog or the cast throws.
        MeetingOptionDialog.selectDate((MeetingOptionDialog)this.receiver, date, position);
    }

    @Override
    public Object invoke(Object date, Object index) {
        // index must be a Number, so a boxed Integer 3 becomes position 3; a null date fails the
        // check in select.
        this.select((MeetingDate)date, ((Number) index).intValue());
        return Unit.INSTANCE;
    }
}
