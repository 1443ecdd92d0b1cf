/*
 * Adapts a Kotlin Function1 to a LiveData Observer: onChanged passes each value to the wrapped
 * function. Equality and hash code follow the wrapped function, so two instances around the same
 * function count as the same observer.
 */
package app.listfilter;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
   private final Function1 function;

   FunctionObserver(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }

   @Override
   public final Function getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final boolean equals(Object other) {
      boolean isEqual = false;
      if (other instanceof Observer) {
         boolean sameFunction;
         if (other instanceof FunctionAdapter) {
            // Any Observer that is also a FunctionAdapter is compared by its delegate; a plain
            // Observer is never equal.
            sameFunction = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
         } else {
            sameFunction = false;
         }

         if (sameFunction) {
            isEqual = true;
         }
      }

      return isEqual;
   }

   @Override
   public final int hashCode() {
      // Matches equals by hashing the same delegate.
      return this.getFunctionDelegate().hashCode();
   }
}
