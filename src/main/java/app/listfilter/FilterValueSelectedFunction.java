/*
 * Adapter callback for choosing a value of a filter. invoke casts both arguments and reaches
 * FilterFragment.filterValueSelected through its access$ bridge, which calls the view model's
 * updateFilterValue. The target returns void, so Unit.INSTANCE is returned here.
 */
package app.listfilter;

import at.intros.api.models.AvailableFilter;
import at.intros.api.models.FilterValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class FilterValueSelectedFunction extends FunctionReferenceImpl implements Function2 {
   FilterValueSelectedFunction(Object receiver) {
      super(2, receiver, FilterFragment.class, "filterValueSelected", "filterValueSelected(Lat/intros/api/models/AvailableFilter;Lat/intros/api/models/FilterValue;)V", 0);
   }

   public final void filterValueSelected(AvailableFilter p0, FilterValue p1) {
      // Null arguments fail here with an exception naming p0 or p1.
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
      FilterFragment.access$filterValueSelected((FilterFragment)this.receiver, p0, p1);
   }

   @Override
   public Object invoke(Object first, Object second) {
      this.filterValueSelected((AvailableFilter)first, (FilterValue)second);
      return Unit.INSTANCE;
   }
}
