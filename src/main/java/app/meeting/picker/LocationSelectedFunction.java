package app.meeting.picker;

import at.intros.api.models.Location;

import ji.Unit;

import wi.Function2;

import xi.Intrinsics;
import xi.l_2;

/**
 * Two-argument function that forwards a picked Location and its position to onLocationSelected on
 * a MeetingOptionDialog.
 */
final class LocationSelectedFunction extends l_2 implements Function2 {
    LocationSelectedFunction(Object receiver) {
        super(2, receiver, MeetingOptionDialog.class, "onLocationSelected", "onLocationSelected(Lat/intros/api/models/Location;I)V", 0);
    }

    public final void select(Location location, int position) {
        Intrinsics.f(location, "p0");
        // this.n must hold a MeetingOptionDialog or the cast throws.
        MeetingOptionDialog.selectLocation((MeetingOptionDialog)this.n, location, position);
    }

    @Override
    public Object invoke(Object location, Object index) {
        // The index must be a Number. Any other type throws ClassCastException.
        this.select((Location)location, ((Number) index).intValue());
        return Unit.INSTANCE;
    }
}
