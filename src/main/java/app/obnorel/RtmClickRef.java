package app.obnorel;

import at.intros.api.models.Rtm;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.AdaptedFunctionReference;

/**
 * Adapted reference to onRtmClicked. It discards that method's Unit or null result and always
 * returns Unit.INSTANCE. The receiver must be a ObnoRelFragment.
 */
final class RtmClickRef extends AdaptedFunctionReference implements Function3 {
    RtmClickRef(Object receiver) {
        super(3, receiver, ObnoRelFragment.class, "onRtmClicked", "onRtmClicked(Lat/intros/api/models/Rtm;Ljava/lang/String;Ljava/lang/String;)Lkotlin/Unit;", 8);
    }

    public final void invoke(Rtm rtm, String text, String location) {
        ObnoRelFragment.onRtmClickedStatic((ObnoRelFragment) receiver, rtm, text, location);
    }

    @Override
    public Object invoke(Object object, Object object2, Object object3) {
        this.invoke((Rtm) object, (String) object2, (String) object3);
        return Unit.INSTANCE;
    }
}
