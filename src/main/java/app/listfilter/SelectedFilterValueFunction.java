/*
 * Lets the adapter ask which values are selected for an AvailableFilter. invoke casts its argument
 * and returns the Set that the view model's getSelectedValues gives through FilterFragment's
 * bridge.
 */
package app.listfilter;

import at.intros.api.models.AvailableFilter;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SelectedFilterValueFunction extends FunctionReferenceImpl implements Function1 {
   SelectedFilterValueFunction(Object receiver) {
      super(1, receiver, FilterFragment.class, "getSelectedFilterValue", "getSelectedFilterValue(Lat/intros/api/models/AvailableFilter;)Ljava/util/Set;", 0);
   }

   public final Set getSelectedFilterValue(AvailableFilter p0) {
      // A null filter fails here, before the fragment or the view model is reached.
      Intrinsics.checkNotNullParameter(p0, "p0");
      return FilterFragment.access$getSelectedFilterValue((FilterFragment)this.receiver, p0);
   }

   @Override
   public Object invoke(Object value) {
      return this.getSelectedFilterValue((AvailableFilter)value);
   }
}
