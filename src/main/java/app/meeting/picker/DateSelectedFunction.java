package app.meeting.picker;

import at.intros.api.models.meeting.MeetingDate;

import ji.Unit;

import wi.Function2;

import xi.Intrinsics;
import xi.l_2;

/**
 * Two-argument function that forwards a picked MeetingDate and its position to onDateSelected on a
 * MeetingOptionDialog.
 */
final class DateSelectedFunction extends l_2 implements Function2 {
    DateSelectedFunction(Object receiver) {
        super(2, receiver, MeetingOptionDialog.class, "onDateSelected", "onDateSelected(Lat/intros/api/models/meeting/MeetingDate;I)V", 0);
    }

    public final void select(MeetingDate date, int position) {
        Intrinsics.f(date, "p0");
        // this.n must hold a MeetingOptionDialog or the cast throws.
        MeetingOptionDialog.selectDate((MeetingOptionDialog)this.n, date, position);
    }

    @Override
    public Object invoke(Object date, Object index) {
        // The index must be a Number. Any other type throws ClassCastException.
        this.select((MeetingDate)date, ((Number) index).intValue());
        return Unit.INSTANCE;
    }
}
