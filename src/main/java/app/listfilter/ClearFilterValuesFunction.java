/*
 * Function reference handed to FilterAdapter for removing a filter. invoke casts its argument to
 * IFilter and routes it through FilterFragment.access$clearSelectedFilterValues to the view
 * model's removeFilter, then returns Unit.INSTANCE.
 */
package app.listfilter;

import at.intros.api.models.IFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class ClearFilterValuesFunction extends AdaptedFunctionReference implements Function1 {
   ClearFilterValuesFunction(Object receiver) {
      super(1, receiver, FilterFragment.class, "clearSelectedFilterValues", "clearSelectedFilterValues(Lat/intros/api/models/IFilter;)Lkotlin/Unit;", 8);
   }

   public final void clearSelectedFilterValues(IFilter p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      FilterFragment.access$clearSelectedFilterValues((FilterFragment)this.receiver, p0);
   }

   @Override
   public Object invoke(Object value) {
      this.clearSelectedFilterValues((IFilter)value);
      return Unit.INSTANCE;
   }
}
