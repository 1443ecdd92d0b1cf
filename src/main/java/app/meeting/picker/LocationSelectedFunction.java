/*
 * Bound function reference that carries a location choice and its list position from the options
 * adapter to a MeetingOptionDialog's private onLocationSelected, going through the static
 * selectLocation.
 */
package app.meeting.picker;

import at.intros.api.models.Location;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class LocationSelectedFunction extends FunctionReferenceImpl implements Function2 {
    LocationSelectedFunction(Object receiver) {
        super(2, receiver, MeetingOptionDialog.class, "onLocationSelected", "onLocationSelected(Lat/intros/api/models/Location;I)V", 0);
    }

    public final void select(Location location, int position) {
        Intrinsics.checkNotNullParameter(location, "p0");
        // this.receiver must hold a MeetingOptionDialog or the cast throws.
        MeetingOptionDialog.selectLocation((MeetingOptionDialog)this.receiver, location, position);
    }

    @Override
    public Object invoke(Object location, Object index) {
        // index must be a Number, so a boxed Integer 2 becomes position 2; a null location fails
        // the check in select.
        this.select((Location)location, ((Number) index).intValue());
        return Unit.INSTANCE;
    }
}
