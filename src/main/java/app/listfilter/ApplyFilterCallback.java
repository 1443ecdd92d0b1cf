/*
 * Feeds a facet-value LiveData result into one FilterBlockView. FilterFragment.loadFacetValues
 * wraps one instance per block in a FunctionObserver, and invoke unwraps each emitted list into
 * applyValues.
 */
package app.listfilter;

import com.zenredor.ui.main.menu.filter.FilterBlockView;

import at.intros.api.models.AvailableFilter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ApplyFilterCallback extends Lambda implements Function1 {
   final FilterBlockView block;

   ApplyFilterCallback(FilterBlockView block) {
      super(1);
      this.block = block;
   }

   /**
    * A null list or null block is ignored. Only the first AvailableFilter is read, so an empty
    * list throws from get(0).
    */
   public final void applyValues(List availableFilters) {
      if (availableFilters != null) {
         FilterBlockView filterBlock = this.block;
         if (filterBlock != null) {
            filterBlock.setValues((List)((AvailableFilter)availableFilters.get(0)).getValues(), ((AvailableFilter)availableFilters.get(0)).getSearchFilter());
         }
      }

   }

   @Override
   public Object invoke(Object value) {
      this.applyValues((List)value);
      return Unit.INSTANCE;
   }
}
