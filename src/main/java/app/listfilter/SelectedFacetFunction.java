/*
 * Lets the adapter ask which values are selected for a facet name. invoke casts the argument to
 * String and returns the Set from the view model's getFilterValues, through FilterFragment's
 * bridge, unchanged.
 */
package app.listfilter;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SelectedFacetFunction extends FunctionReferenceImpl implements Function1 {
   SelectedFacetFunction(Object receiver) {
      super(1, receiver, FilterFragment.class, "getSelectedFacet", "getSelectedFacet(Ljava/lang/String;)Ljava/util/Set;", 0);
   }

   public final Set getSelectedFacet(String p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return FilterFragment.access$getSelectedFacet((FilterFragment)this.receiver, p0);
   }

   @Override
   public Object invoke(Object value) {
      return this.getSelectedFacet((String)value);
   }
}
