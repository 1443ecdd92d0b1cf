/*
 * Wraps a MeetingItemViewHolder's hideRatingBar as a zero-argument Kotlin function, which
 * onRatingGoodClick passes to the good-rating callback so the callback can hide that holder's
 * rating bar later.
 */
package app.meetings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class HideRatingBarRef1 extends FunctionReferenceImpl implements Function0 {
    HideRatingBarRef1(Object obj) {
        // The receiver is the holder to act on, and arity 0 matches invoke, which takes no
        // arguments.
        super(0, obj, MeetingViewHolder.MeetingItemViewHolder.class, "hideRatingBar", "hideRatingBar()V", 0);
    }

    public final void invokeHideRatingBar() {
        MeetingViewHolder.MeetingItemViewHolder.hideRatingBarOf((MeetingViewHolder.MeetingItemViewHolder) this.receiver);
    }

    @Override
    public Unit invoke() {
        invokeHideRatingBar();
        return Unit.INSTANCE;
    }
}
