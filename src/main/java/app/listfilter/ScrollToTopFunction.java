/*
 * Function reference the adapter calls with a FilterBlockView. invoke casts the block and forwards
 * it through access$scrollToTop, which smooth-scrolls the fragment's scroll view to the block's
 * top. A null block fails at the parameter check.
 */
package app.listfilter;

import com.zenredor.ui.main.menu.filter.FilterBlockView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ScrollToTopFunction extends FunctionReferenceImpl implements Function1 {
   ScrollToTopFunction(Object receiver) {
      super(1, receiver, FilterFragment.class, "scrollToTop", "scrollToTop(Lcom/zenredor/ui/main/menu/filter/ListFilterBlockView;)V", 0);
   }

   public final void scrollToTop(FilterBlockView block) {
      Intrinsics.checkNotNullParameter(block, "p0");
      FilterFragment.access$scrollToTop((FilterFragment)this.receiver, block);
   }

   @Override
   public Object invoke(Object value) {
      this.scrollToTop((FilterBlockView)value);
      return Unit.INSTANCE;
   }
}
