/*
 * Bound function reference that forwards adapter filter clicks to sortFilterClicked on the
 * receiver fragment. The private method is reached through the public static onSortFilterClicked
 * accessor. The name and signature strings passed to the superclass describe that target for
 * reflection and equality.
 */
package sortfilter;

import at.intros.api.models.AvailableFilter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SortFilterClickListener extends FunctionReferenceImpl implements Function1 {
    SortFilterClickListener(Object receiver) {
        super(1, receiver, ListSortFragment.class, "sortFilterClicked", "sortFilterClicked(Lat/intros/api/models/AvailableFilter;)V", 0);
    }

    public final void onFilterSelected(AvailableFilter p0) {
        // A null filter throws here, before it reaches the fragment.
        Intrinsics.checkNotNullParameter(p0, "p0");
        ListSortFragment.onSortFilterClicked((ListSortFragment) this.receiver, p0);
    }

    @Override
    public Object invoke(Object p1) {
        onFilterSelected((AvailableFilter) p1);
        return Unit.INSTANCE;
    }
}
