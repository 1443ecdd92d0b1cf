/*
 * Kotlin one-argument function reference bound to a FeedbackDialog and given to the list adapter
 * as its item-click handler. invoke casts the argument, rejects null through the parameter check,
 * toggles that item's selection on the receiving dialog and returns Unit.
 */
package app.feedback;

import at.intros.api.models.ExtendedFeedbackItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ItemClickFunction extends FunctionReferenceImpl implements Function1 {
    ItemClickFunction(Object p) {
        super(1, p, FeedbackDialog.class, "onExtendedFeedbackItemClicked", "onExtendedFeedbackItemClicked(Lat/intros/api/models/ExtendedFeedbackItem;)V", 0);
    }

    public final void onItemClicked(ExtendedFeedbackItem p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        FeedbackDialog.onItemClicked((FeedbackDialog)this.receiver, p0);
    }

    public Object invoke(Object p1) {
        onItemClicked((ExtendedFeedbackItem) p1);
        return Unit.INSTANCE;
    }
}
