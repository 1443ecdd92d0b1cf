/*
 * Adapts a one-argument Kotlin function to the fragment's openContributor method, so
 * ContributorAdapter can report a clicked contributor's Long id; invoke casts the argument,
 * forwards it to the fragment held as receiver and returns Unit.
 */
package app.session;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.AdaptedFunctionReference;

public final class ContributorClickHandler extends AdaptedFunctionReference implements Function1 {

    ContributorClickHandler(Object obj) {
        super(1, obj, SessionDetailsFragment.class, "onContributorClick", "onContributorClick(Ljava/lang/Long;)Lkotlin/Unit;", 8);
    }

    public final void onContributorClick2(Long l) {
        ((SessionDetailsFragment) this.receiver).openContributor(l);
    }

    @Override
    public Object invoke(Object p1) {
        onContributorClick2((Long) p1);
        return Unit.INSTANCE;
    }
}
