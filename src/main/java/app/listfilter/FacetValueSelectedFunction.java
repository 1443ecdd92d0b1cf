/*
 * Two-argument callback given to FilterAdapter for picking a facet value. invoke casts its
 * arguments to AvailableFilterFacet and FilterValue and forwards them through
 * FilterFragment.access$facetValueSelected to the view model's selectFilterValue.
 */
package app.listfilter;

import at.intros.api.models.AvailableFilterFacet;
import at.intros.api.models.FilterValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class FacetValueSelectedFunction extends AdaptedFunctionReference implements Function2 {
   FacetValueSelectedFunction(Object receiver) {
      super(2, receiver, FilterFragment.class, "facetValueSelected", "facetValueSelected(Lat/intros/api/models/AvailableFilterFacet;Lat/intros/api/models/FilterValue;)Lkotlin/Unit;", 8);
   }

   public final void facetValueSelected(AvailableFilterFacet p0, FilterValue p1) {
      // A null argument fails here with an exception naming p0 or p1, before the fragment is
      // reached.
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
      FilterFragment.access$facetValueSelected((FilterFragment)this.receiver, p0, p1);
   }

   @Override
   public Object invoke(Object first, Object second) {
      this.facetValueSelected((AvailableFilterFacet)first, (FilterValue)second);
      return Unit.INSTANCE;
   }
}
