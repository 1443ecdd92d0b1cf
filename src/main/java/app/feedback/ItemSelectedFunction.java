/*
 * Kotlin one-argument function reference bound to a FeedbackDialog and given to the list adapter
 * to ask whether an item is ticked. invoke casts the argument, rejects null through the parameter
 * check and returns the dialog's answer boxed as a Boolean.
 */
package app.feedback;

import at.intros.api.models.ExtendedFeedbackItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ItemSelectedFunction extends FunctionReferenceImpl implements Function1 {
    ItemSelectedFunction(Object p) {
        super(1, p, FeedbackDialog.class, "isExtendedFeedbackItemSelected", "isExtendedFeedbackItemSelected(Lat/intros/api/models/ExtendedFeedbackItem;)Z", 0);
    }

    public final Boolean isSelected(ExtendedFeedbackItem p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return FeedbackDialog.checkItemSelected((FeedbackDialog)this.receiver, p0);
    }

    public Object invoke(Object p1) {
        return isSelected((ExtendedFeedbackItem)p1);
    }
}
