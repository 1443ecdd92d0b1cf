/*
 * A shared Function0 that does nothing and returns Unit; AppUpdateHelper uses it when the download
 * callback is omitted.
 */
package app.update;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NoOpCallback extends Lambda implements Function0 {
   public static final NoOpCallback INSTANCE = new NoOpCallback();

   public final void invokeNoOp() {
   }

   @Override
   public Object invoke() {
      this.invokeNoOp();
      return Unit.INSTANCE;
   }

   NoOpCallback() {
      super(0);
   }
}
